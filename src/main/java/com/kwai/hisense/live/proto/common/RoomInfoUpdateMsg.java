/*
 * Holds one integer field, triggerSrc, as a protobuf proto3 message that can be built, serialized,
 * compared, hashed and parsed. Parsing runs from the static parseFrom overloads through PARSER
 * into the private stream constructor, which reads tag 8 into triggerSrc_ and keeps every other
 * field as unknown fields. Writing runs back out through writeTo and getSerializedSize. The nested
 * Builder is the mutable side: it takes values in through setTriggerSrc or mergeFrom and copies
 * them into a new message in buildPartial. Most methods first call PatchProxy and return its
 * result in place of their own whenever that result is not the PatchProxyResult.class sentinel, or
 * for void methods return early when the call reports true.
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

public final class RoomInfoUpdateMsg extends
        GeneratedMessageV3 implements
        RoomInfoUpdateMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RoomInfoUpdateMsg.newBuilder() to construct.
    private RoomInfoUpdateMsg(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields; buildPartial copies
        // triggerSrc_ itself right after this returns.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and, through this(), by the parsing constructor, so both start
     * with triggerSrc_ at the proto3 default of 0.
     */
    public RoomInfoUpdateMsg() {
        triggerSrc_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private RoomInfoUpdateMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starting from this() means a field absent from the input stays 0 rather than keeping any
        // other value.
        this();
        // A null registry throws NullPointerException here, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field number 1 shifted left by three bits with wire type 0
                    // (varint), matching TRIGGER_SRC_FIELD_NUMBER; if the field appears twice, the
                    // later value overwrites the earlier one.
                    case 8: {

                        triggerSrc_ = input.readInt32();
                        break;
                    }
                    default: {
                        // Any other tag is kept in unknownFields so it is written back out by
                        // writeTo; a false return, such as on an end-group tag, stops reading.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The exception carries this partly filled message, so a caller such as
            // Builder.mergeFrom can still recover the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even an unfinished message has its unknown
            // fields set rather than left unassigned.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.roomInfoUpdateMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When the PatchProxy call returns anything but the PatchProxyResult.class sentinel, that
        // object is cast and returned and the accessor table is never touched.
        Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (FieldAccessorTable) patchResult;
        }
        // ensureFieldAccessorsInitialized links the descriptor to the reflective getters and
        // setters of this class and its Builder; setField, clearField and the other reflective
        // calls depend on it.
        return HisenseKlinkMsgProto.roomInfoUpdateMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RoomInfoUpdateMsg.class, RoomInfoUpdateMsg.Builder.class);
    }

    /**
     * Field number 1 is used both for the tag 8 read in parsing and in writeInt32 and
     * computeInt32Size.
     */
    public static final int TRIGGER_SRC_FIELD_NUMBER = 1;
    public int triggerSrc_;

    /**
     * @return The triggerSrc.
     */
    @Override
    public int getTriggerSrc() {
        return triggerSrc_;
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not initialized.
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

        // The message has no required fields to check, so the first call records 1 and returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomInfoUpdateMsg.class, "2")) {
            return;
        }
        // A proto3 scalar equal to 0 is not written, so a message with triggerSrc_ 0 and no
        // unknown fields serializes to zero bytes.
        if (triggerSrc_ != 0) {
            output.writeInt32(1, triggerSrc_);
        }
        // Unknown fields kept from parsing are written after field 1, so they survive a parse and
        // re-serialize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        // memoizedSize holds -1 until the first computation, after which the stored size is
        // returned directly.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (triggerSrc_ != 0) {
            // The size counts one tag byte plus the varint value: triggerSrc_ 5 gives 1 + 1 = 2
            // bytes, while a negative value is sign-extended to a 10-byte varint, giving 11.
            size += CodedOutputStream
                    .computeInt32Size(1, triggerSrc_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object patchResult = PatchProxy.applyOneRefs(obj, this, RoomInfoUpdateMsg.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RoomInfoUpdateMsg)) {
            // Objects of another class are handed to the superclass comparison instead of simply
            // returning false.
            return super.equals(obj);
        }
        RoomInfoUpdateMsg other = (RoomInfoUpdateMsg) obj;

        if (getTriggerSrc()
                != other.getTriggerSrc()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }
        // 0 marks the hash as not yet computed, so a hash that happens to come out as 0 is
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each part is folded in with its own multiplier (descriptor, field number, value, unknown
        // fields), so the same triggerSrc in a message of another type gives a different hash.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TRIGGER_SRC_FIELD_NUMBER;
        hash = (53 * hash) + getTriggerSrc();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static RoomInfoUpdateMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, RoomInfoUpdateMsg.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        // Each parseFrom overload throws InvalidProtocolBufferException on malformed input;
        // whatever fields were read before the error stay reachable through getUnfinishedMessage
        // on that exception.
        return PARSER.parseFrom(data);
    }

    public static RoomInfoUpdateMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomInfoUpdateMsg.class, "7");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomInfoUpdateMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, RoomInfoUpdateMsg.class, "8");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomInfoUpdateMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomInfoUpdateMsg.class, "9");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomInfoUpdateMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyOneRefs(data, null, RoomInfoUpdateMsg.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomInfoUpdateMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object patchResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomInfoUpdateMsg.class, "11");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomInfoUpdateMsg parseFrom(InputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, RoomInfoUpdateMsg.class, "12");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        // parseWithIOException rethrows the underlying IOException from the stream rather than the
        // protobuf wrapper, which is why these overloads declare IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomInfoUpdateMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomInfoUpdateMsg.class, "13");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomInfoUpdateMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, RoomInfoUpdateMsg.class, "14");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream; a stream already at its end before the prefix yields null.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomInfoUpdateMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomInfoUpdateMsg.class, "15");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomInfoUpdateMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(input, null, RoomInfoUpdateMsg.class, "16");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RoomInfoUpdateMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomInfoUpdateMsg.class, "17");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg) patchResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.class, "18");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg.Builder) patchResult;
        }
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object patchResult = PatchProxy.apply(null, null, RoomInfoUpdateMsg.class, "19");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg.Builder) patchResult;
        }
        // Builders start from the default instance, so every field begins at 0.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RoomInfoUpdateMsg prototype) {
        Object patchResult = PatchProxy.applyOneRefs(prototype, null, RoomInfoUpdateMsg.class, "20");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg.Builder) patchResult;
        }
        // Fields in the prototype that are 0 are skipped by mergeFrom, which leaves the builder's
        // own default of 0 in place.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.class, "21");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg.Builder) patchResult;
        }
        // The default instance has nothing to copy, so it gets a bare Builder; any other message
        // is merged in field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object patchResult = PatchProxy.applyOneRefs(parent, this, RoomInfoUpdateMsg.class, "22");
        if (patchResult != PatchProxyResult.class) {
            return (RoomInfoUpdateMsg.Builder) patchResult;
        }
        // The parent receives change notifications when this builder is edited, through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomInfoUpdateMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.roomInfoUpdateMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "1");
            if (patchResult != PatchProxyResult.class) {
                return (FieldAccessorTable) patchResult;
            }
            return HisenseKlinkMsgProto.roomInfoUpdateMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomInfoUpdateMsg.class, RoomInfoUpdateMsg.Builder.class);
        }

        // Construct using RoomInfoUpdateMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * The message has no nested message fields, so there are no field builders to create and
         * the alwaysUseFieldBuilders branch is empty.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomInfoUpdateMsg.Builder.class, "2")) {
                return;
            }
            // No nested message fields, so there are no field builders to create.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "3");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // super.clear() drops the unknown fields; the line after it resets the one declared
            // field to its default.
            super.clear();
            triggerSrc_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.roomInfoUpdateMsgDescriptor;
        }

        @Override
        public RoomInfoUpdateMsg getDefaultInstanceForType() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "4");
            if (patchResult != PatchProxyResult.class) {
                return (RoomInfoUpdateMsg) patchResult;
            }
            return RoomInfoUpdateMsg.getDefaultInstance();
        }

        @Override
        public RoomInfoUpdateMsg build() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "5");
            if (patchResult != PatchProxyResult.class) {
                return (RoomInfoUpdateMsg) patchResult;
            }
            // build differs from buildPartial only by the isInitialized check, which for this
            // message does not fail because it has no required fields.
            RoomInfoUpdateMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomInfoUpdateMsg buildPartial() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "6");
            if (patchResult != PatchProxyResult.class) {
                return (RoomInfoUpdateMsg) patchResult;
            }
            // The message constructor takes the unknown fields from this builder, and triggerSrc_
            // is copied next; later edits to the builder do not reach the returned message's
            // triggerSrc_.
            RoomInfoUpdateMsg result = new RoomInfoUpdateMsg(this);
            result.triggerSrc_ = triggerSrc_;
            // onBuilt tells the base builder that a message was produced from its current state.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "7");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, RoomInfoUpdateMsg.Builder.class, "8");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object patchResult = PatchProxy.applyOneRefs(field, this, RoomInfoUpdateMsg.Builder.class, "9");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object patchResult = PatchProxy.applyOneRefs(oneof, this, RoomInfoUpdateMsg.Builder.class, "10");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This method and setTriggerSrc check PatchProxy.isSupport before looking up a patch
            // result; the other methods look it up directly.
            if (PatchProxy.isSupport(RoomInfoUpdateMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyThreeRefs(field, index, value, this, RoomInfoUpdateMsg.Builder.class, "11");
                if (patchResult != PatchProxyResult.class) {
                    return (Builder) patchResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object patchResult = PatchProxy.applyTwoRefs(field, value, this, RoomInfoUpdateMsg.Builder.class, "12");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, RoomInfoUpdateMsg.Builder.class, "13");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // A RoomInfoUpdateMsg takes the typed path that copies the field directly; any other
            // Message goes through the reflective merge in the superclass.
            if (other instanceof RoomInfoUpdateMsg) {
                return mergeFrom((RoomInfoUpdateMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomInfoUpdateMsg other) {
            Object patchResult = PatchProxy.applyOneRefs(other, this, RoomInfoUpdateMsg.Builder.class, "14");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Merging the shared default instance would change nothing, so the method returns
            // before touching the builder or firing onChanged.
            if (other == RoomInfoUpdateMsg.getDefaultInstance()) return this;
            // Only non-zero values overwrite: merging a message with triggerSrc 0 into a builder
            // holding 7 leaves 7, so merging cannot reset the field to 0.
            if (other.getTriggerSrc() != 0) {
                setTriggerSrc(other.getTriggerSrc());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, a builder is buildable in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RoomInfoUpdateMsg.Builder.class, "15");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            RoomInfoUpdateMsg parsedMessage = null;
            try {
                // parsePartialFrom runs the message's parsing constructor through PARSER and does
                // not check initialization.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partly read message attached to the exception is kept so the finally block
                // can merge it before the error propagates; unwrapIOException rethrows the
                // stream's own IOException when there is one.
                parsedMessage = (RoomInfoUpdateMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage is null only if parsing failed without an unfinished message, in
                // which case the builder is left unchanged.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds the builder's working value, copied into each message built by buildPartial.
         */
        public int triggerSrc_;

        /**
         * @return The triggerSrc.
         */
        @Override
        public int getTriggerSrc() {
            return triggerSrc_;
        }

        /**
         * @param value The triggerSrc to set.
         * @return This builder for chaining.
         */
        public Builder setTriggerSrc(int value) {
            if (PatchProxy.isSupport(RoomInfoUpdateMsg.Builder.class)) {
                Object patchResult = PatchProxy.applyOneRefs(value, this, RoomInfoUpdateMsg.Builder.class, "16");
                if (patchResult != PatchProxyResult.class) {
                    return (Builder) patchResult;
                }
            }
            
            triggerSrc_ = value;
            // onChanged notifies a parent builder, if there is one, that this builder's content
            // changed.
            onChanged();
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearTriggerSrc() {
            Object patchResult = PatchProxy.apply(null, this, RoomInfoUpdateMsg.Builder.class, "17");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Resetting to 0 means the field is left out of the serialized form of any message
            // built afterwards.
            triggerSrc_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, RoomInfoUpdateMsg.Builder.class, "18");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // The proto3 variant of the superclass setter is used to store the given set as this
            // builder's unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object patchResult = PatchProxy.applyOneRefs(unknownFields, this, RoomInfoUpdateMsg.Builder.class, "19");
            if (patchResult != PatchProxyResult.class) {
                return (Builder) patchResult;
            }
            // Fields in the given set are combined with those already held, as mergeFrom does with
            // another message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * The shared empty message, with triggerSrc_ 0, used by newBuilder, toBuilder and
     * getDefaultInstanceForType.
     */
    public static final RoomInfoUpdateMsg DEFAULT_INSTANCE = new RoomInfoUpdateMsg();

    public static RoomInfoUpdateMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<RoomInfoUpdateMsg>
            PARSER = new AbstractParser<RoomInfoUpdateMsg>() {
        @Override
        public RoomInfoUpdateMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here names this anonymous parser class, which is the class passed to the
            // PatchProxy lookup.
            Object patchResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (patchResult != PatchProxyResult.class) {
                return (RoomInfoUpdateMsg) patchResult;
            }
            // The private stream constructor does the actual decoding and attaches itself to any
            // InvalidProtocolBufferException it throws.
            return new RoomInfoUpdateMsg(input, extensionRegistry);
        }
    };

    public static Parser<RoomInfoUpdateMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomInfoUpdateMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomInfoUpdateMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
