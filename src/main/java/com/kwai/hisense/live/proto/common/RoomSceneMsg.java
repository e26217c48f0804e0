/*
 * Defines a protobuf message that holds one enum field, msgType (field number 1), along with the
 * builder and the parser that create it. Bytes come in through the static parseFrom and
 * parseDelimitedFrom methods, which pass them to PARSER. PARSER runs the private stream
 * constructor, which reads tags until end of input and keeps any field it does not recognise in
 * unknownFields. Builder keeps its own msgType_, and buildPartial copies it into a new message.
 * Serialization writes msgType only when it differs from UNKNOWN_SCENE_TYPE's number, then appends
 * the kept unknown fields. Many methods first ask PatchProxy for a replacement result and return
 * it instead of running their own body.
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

/**
 * Instances come from Builder.buildPartial, from PARSER through the stream constructor, or from
 * the no-argument constructor used for DEFAULT_INSTANCE.
 */
public  final class RoomSceneMsg extends
        GeneratedMessageV3 implements
        RoomSceneMsgOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use RoomSceneMsg.newBuilder() to construct.
    private RoomSceneMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Starts msgType_ at 0, so a field that is absent on the wire reads back as 0.
     * DEFAULT_INSTANCE and the parsing constructor both begin here.
     */
    public RoomSceneMsg() {
        msgType_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private RoomSceneMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Resets msgType_ to 0 before any tag is read, so a stream without field 1 gives 0.
        this();
        // A null registry is rejected up front, even for input that has no unknown fields.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            // Reads tag by tag until a stop condition is met. Fields may arrive in any order and
            // may repeat.
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and the case 0 below turns that into the
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Every tag other than 0 and 8 is kept in unknownFields instead of being
                    // dropped. parseUnknownFieldProto3 returns false on an end-group tag, which
                    // also ends the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is (field number 1 << 3) | wire type 0 (varint). If the field appears
                    // twice, the later value overwrites the earlier one, so the last one wins.
                    case 8: {
                        // readEnum returns the raw int without checking it against
                        // RoomSceneMsgType. A number this build's enum lacks is therefore kept as
                        // is, and getMsgType reports it as UNRECOGNIZED.
                        int rawValue = input.readEnum();

                        msgType_ = rawValue;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message, so a caller can recover the fields read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers see only
            // InvalidProtocolBufferException from this constructor.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.roomSceneMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy is consulted first. Any value other than the PatchProxyResult.class sentinel
        // replaces this method's own result. The same check opens most methods below, in both the
        // message and the Builder.
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // Binds the reflective field accessors to the message and builder classes, so that
        // descriptor-based get and set calls reach msgType_.
        return HisenseKlinkMsgProto.roomSceneMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RoomSceneMsg.class, RoomSceneMsg.Builder.class);
    }

    /**
     * Field number 1 is the same number encoded in tag 8, passed to writeEnum and computeEnumSize,
     * and mixed into hashCode.
     */
    public static final int MSG_TYPE_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number, not an enum constant, so values the enum does not know are kept
     * unchanged.
     */
    public int msgType_;
    /**
     * @return The enum numeric value on the wire for msgType.
     */
    @Override public int getMsgTypeValue() {
        // Returns the stored number even when no RoomSceneMsgType constant has that number.
        return msgType_;
    }
    /**
     * @return The msgType.
     */
    @Override public RoomSceneMsgType getMsgType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsgType) proxyResult;
        }
        // valueOf gives null for an unknown number, and that null is mapped to UNRECOGNIZED. For
        // example, if a sender uses a number this build lacks, getMsgTypeValue returns that number
        // while getMsgType returns UNRECOGNIZED.
        RoomSceneMsgType result = RoomSceneMsgType.valueOf(msgType_);
        return result == null ? RoomSceneMsgType.UNRECOGNIZED : result;
    }

    /**
     * -1 means the check has not run yet, and 1 means it passed.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // The only value ever stored here is 1, so after the first call the cached true is
        // returned. The message has no required fields to check.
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
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomSceneMsg.class, "3")) {
            return;
        }
        // Proto3 implicit presence: the field is left out when it holds UNKNOWN_SCENE_TYPE's
        // number, so a message with that value writes nothing for field 1.
        if (msgType_ != RoomSceneMsgType.UNKNOWN_SCENE_TYPE.getNumber()) {
            output.writeEnum(1, msgType_);
        }
        // Unknown fields are written back out, so fields from a sender with a newer schema survive
        // a parse-and-reserialize round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation. The cached value stays valid because
        // writeTo uses the same skip condition.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // This condition must match the one in writeTo, or the computed size would not equal the
        // bytes written. For example, with value 3 the result is 1 tag byte plus 1 varint byte,
        // which is 2. A negative value is written as a 10-byte varint, giving 11.
        if (msgType_ != RoomSceneMsgType.UNKNOWN_SCENE_TYPE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, msgType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, RoomSceneMsg.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects of any other type are handed to the superclass comparison.
        if (!(obj instanceof RoomSceneMsg)) {
            return super.equals(obj);
        }
        RoomSceneMsg other = (RoomSceneMsg) obj;

        // Compares raw numbers. Two different unrecognised numbers are therefore unequal, even
        // though both map to UNRECOGNIZED.
        if (msgType_ != other.msgType_) {
            return false;
        }
        // Unknown fields count toward equality, so two messages with the same msgType_ but
        // different unknown fields are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 means no hash has been cached yet. A computed hash that happens to be 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, the field number, the raw value and the unknown fields. These are
        // the same values equals compares, so equal messages give equal hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + MSG_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + msgType_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte-array overloads all hand off to PARSER, which throws
     * InvalidProtocolBufferException on malformed bytes.
     */
    public static RoomSceneMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomSceneMsg.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static RoomSceneMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneMsg.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomSceneMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomSceneMsg.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static RoomSceneMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneMsg.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RoomSceneMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, RoomSceneMsg.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static RoomSceneMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomSceneMsg.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so an error from the underlying stream
     * surfaces as a plain IOException rather than wrapped.
     */
    public static RoomSceneMsg parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomSceneMsg.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomSceneMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneMsg.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes. This lets several messages be
     * read one after another from the same stream.
     */
    public static RoomSceneMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomSceneMsg.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static RoomSceneMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneMsg.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static RoomSceneMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, RoomSceneMsg.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static RoomSceneMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomSceneMsg.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (RoomSceneMsg) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A plain new builder, not a copy of this message's values.
     */
    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, RoomSceneMsg.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // DEFAULT_INSTANCE.toBuilder() takes the identity branch, so this returns a fresh empty
        // Builder without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RoomSceneMsg prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, RoomSceneMsg.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The prototype's values are merged into an empty builder. If the prototype is the default
        // instance, the merge returns at once.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, RoomSceneMsg.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance skips the merge, because merging it would change nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent builder is told of later edits through onChanged, which lets this builder sit
     * inside an enclosing message's builder.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, RoomSceneMsg.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * The mutable counterpart of the message. It holds its own msgType_, and each setter calls
     * onChanged so that a parent builder, if there is one, sees the edit.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomSceneMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.roomSceneMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.roomSceneMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RoomSceneMsg.class, Builder.class);
        }

        // Construct using RoomSceneMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * No field of this message is itself a message, so there are no nested field builders to
         * create here.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
			if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear drops the unknown fields, and the next line resets the one declared
            // field to the same 0 a new builder starts with.
            super.clear();
            msgType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Returns the same descriptor as the message class, so reflection sees the builder and
            // the message as one type.
            return HisenseKlinkMsgProto.roomSceneMsgDescriptor;
        }

        @Override
        public RoomSceneMsg getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomSceneMsg) proxyResult;
            }
            return RoomSceneMsg.getDefaultInstance();
        }

        @Override
        public RoomSceneMsg build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomSceneMsg) proxyResult;
            }
            // The message's isInitialized always returns true, so build and buildPartial return
            // the same message.
            RoomSceneMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomSceneMsg buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomSceneMsg) proxyResult;
            }
            // msgType_ is an int copied by value, so later edits to this builder do not reach the
            // returned message.
            RoomSceneMsg result = new RoomSceneMsg(this);
            result.msgType_ = msgType_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The only declared state is a primitive, so the clone's msgType_ can be changed
            // without touching the original.
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective edits go through the superclass, which uses the accessor table bound in
            // internalGetFieldAccessorTable.
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A RoomSceneMsg takes the typed merge below. Any other message is merged field by
            // field through descriptors in the superclass.
            if (other instanceof RoomSceneMsg) {
                return mergeFrom((RoomSceneMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomSceneMsg other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Identity check: merging the default instance would change nothing, so it returns
            // before onChanged is called.
            if (other == RoomSceneMsg.getDefaultInstance()) {
                return this;
            }
            // Only a nonzero value is copied. For example, if the builder holds 5 and other holds
            // 0, the builder keeps 5; if other holds 2, it becomes 2.
            if (other.msgType_ != 0) {
                setMsgTypeValue(other.getMsgTypeValue());
            }
            // Unknown fields from other are added to this builder's set, not substituted for it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            RoomSceneMsg parsedMessage = null;
            try {
                // Parses into a separate message first, then merges it, so this builder is not
                // changed while the stream is only partly read.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged by the
                // finally block. unwrapIOException then rethrows the underlying IOException if
                // there was one.
                parsedMessage = (RoomSceneMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own raw wire number. It starts at 0, matching a new message.
         */
        public int msgType_ = 0;
        /**
         * @return The enum numeric value on the wire for msgType.
         */
        @Override public int getMsgTypeValue() {
            return msgType_;
        }
        /**
         * @param value The enum numeric value on the wire for msgType to set.
         * @return This builder for chaining.
         */
        public Builder setMsgTypeValue(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Any int is accepted, including numbers the enum lacks. For example, after
            // setMsgTypeValue(-1) the value is serialized unless it equals UNKNOWN_SCENE_TYPE's
            // number, and getMsgType returns UNRECOGNIZED.
            msgType_ = value;
            onChanged();
            return this;
        }
        /**
         * @return The msgType.
         */
        @Override
        public RoomSceneMsgType getMsgType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomSceneMsgType) proxyResult;
            }
            // Uses the same null-to-UNRECOGNIZED mapping as the message's getMsgType.
            RoomSceneMsgType result = RoomSceneMsgType.valueOf(msgType_);
            return result == null ? RoomSceneMsgType.UNRECOGNIZED : result;
        }
        /**
         * @param value The msgType to set.
         * @return This builder for chaining.
         */
        public Builder setMsgType(RoomSceneMsgType value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected before anything is assigned, so the builder is left unchanged.
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the enum's number is stored, so getMsgTypeValue and getMsgType both read from
            // this one field.
            msgType_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearMsgType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to 0, the same value clear and a new builder use.
            msgType_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the builder's unknown fields using the proto3 variant of the superclass
            // setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * A shared instance with msgType_ 0. toBuilder and Builder.mergeFrom test for it by identity
     * (==), not by equals.
     */
    public static final RoomSceneMsg DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RoomSceneMsg();
    }

    public static RoomSceneMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every static parse method and Builder.mergeFrom(CodedInputStream) reach the parsing
     * constructor through this object.
     */
    public static final Parser<RoomSceneMsg>
            PARSER = new AbstractParser<RoomSceneMsg>() {
        @Override
        public RoomSceneMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (RoomSceneMsg) proxyResult;
            }
            // Each call builds a new message from the stream. Errors carry the partly parsed
            // message attached in the constructor.
            return new RoomSceneMsg(input, extensionRegistry);
        }
    };

    /**
     * Returns the same PARSER instance that getParserForType returns.
     */
    public static Parser<RoomSceneMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RoomSceneMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RoomSceneMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
