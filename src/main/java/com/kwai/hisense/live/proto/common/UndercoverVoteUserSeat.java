/*
 * Defines a protocol buffer message with two scalar fields, an int32 at field 1 and an int64 at
 * field 2, together with a mutable Builder that assembles it. Bytes come in through the static
 * parseFrom and parseDelimitedFrom overloads. These go through PARSER to the private stream
 * constructor, which fills the fields and keeps any tags it does not recognise. Messages leave
 * through writeTo, whose byte count getSerializedSize predicts and caches, and both skip fields
 * equal to 0. Nearly every method first asks PatchProxy for a replacement result and returns it if
 * it is anything but the PatchProxyResult.class sentinel.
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

/**
 * Fields left at 0 are neither written nor counted, so a message with both values 0 serializes to
 * nothing but its unknown fields. equals and hashCode cover the two values plus the unknown-field
 * set.
 */
public final class UndercoverVoteUserSeat extends GeneratedMessageV3 implements UndercoverVoteUserSeatOrBuilder {
    /**
     * These are the field numbers used on the wire. The parsing constructor's tags 8 and 16 are
     * these numbers shifted left three bits with wire type 0 (varint): 1<<3 is 8 and 2<<3 is 16.
     */
    public static final int MIC_SEAT_FIELD_NUMBER = 1;
    public static final int USER_ID_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    public int micSeat_;
    /**
     * Caches the isInitialized result: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    public long userId_;
    /**
     * Shared all-zero instance. toBuilder and Builder.mergeFrom compare against it by identity so
     * they can skip work.
     */
    public static final UndercoverVoteUserSeat DEFAULT_INSTANCE = new UndercoverVoteUserSeat();
    public static final Parser<UndercoverVoteUserSeat> PARSER = new AbstractParser<UndercoverVoteUserSeat>() {
        @Override
        public UndercoverVoteUserSeat parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Every static parseFrom overload ends up here. It builds the message through the
            // private stream constructor and does no initialization check of its own.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : new UndercoverVoteUserSeat(codedInputStream, extensionRegistryLite);
        }
    };

    /**
     * Mutable counterpart that holds its own micSeat_ and userId_. Setters and clears change only
     * these copies and call onChanged; nothing reaches a message until buildPartial copies them
     * over.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UndercoverVoteUserSeatOrBuilder {
        public int micSeat_;
        public long userId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.o1;
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Only reads alwaysUseFieldBuilders, because there are no message-typed fields whose
            // nested builders would need creating.
            boolean unused = UndercoverVoteUserSeat.alwaysUseFieldBuilders;
        }

        /**
         * Resetting to 0 is the only way to drop a value held by the builder, because mergeFrom
         * skips zero values and 0 is also what gets omitted on the wire.
         */
        public Builder clearMicSeat() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.micSeat_ = 0;
            onChanged();
            return this;
        }

        public Builder clearUserId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.userId_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public UndercoverVoteUserSeat build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (UndercoverVoteUserSeat) apply;
            }
            // build goes through buildPartial and then checks isInitialized. The message has no
            // required fields, so the check passes unless memoizedIsInitialized has been set to 0.
            UndercoverVoteUserSeat buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public UndercoverVoteUserSeat buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (UndercoverVoteUserSeat) apply;
            }
            // The private constructor hands the builder to the base class, which takes over its
            // unknown fields. The two scalar fields are then copied by hand.
            UndercoverVoteUserSeat undercoverVoteUserSeat = new UndercoverVoteUserSeat(this);
            undercoverVoteUserSeat.micSeat_ = this.micSeat_;
            undercoverVoteUserSeat.userId_ = this.userId_;
            onBuilt();
            return undercoverVoteUserSeat;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the state kept by the base builder, such as unknown fields. The
            // two scalar fields live in this class and are reset here.
            super.clear();
            this.micSeat_ = 0;
            this.userId_ = 0L;
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : (Builder) super.clone();
        }

        @Override
        public UndercoverVoteUserSeat getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            return apply != PatchProxyResult.class ? (UndercoverVoteUserSeat) apply : UndercoverVoteUserSeat.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.o1;
        }

        @Override
        public int getMicSeat() {
            return this.micSeat_;
        }

        @Override
        public long getUserId() {
            return this.userId_;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Reflective field accessors for this class and its Builder are set up on first use
            // and then reused.
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.p1.ensureFieldAccessorsInitialized(UndercoverVoteUserSeat.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it in. If parsing fails, the partly
         * read message attached to the exception is merged first, so fields read before the error
         * are kept, and only then is the exception rethrown.
         */
        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            UndercoverVoteUserSeat undercoverVoteUserSeat;
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            UndercoverVoteUserSeat undercoverVoteUserSeat2 = null;
            try {
                try {
                    // The null check after the try handles the case where PARSER yields no
                    // message.
                    undercoverVoteUserSeat = (UndercoverVoteUserSeat) UndercoverVoteUserSeat.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    undercoverVoteUserSeat2 = (UndercoverVoteUserSeat) e.getUnfinishedMessage();
                    // unwrapIOException hands back the underlying IOException when the parse error
                    // came from I/O, so callers see the original cause.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // Runs for any throwable but merges only when a partial message was captured. The
                // throwable is then rethrown unchanged.
                if (undercoverVoteUserSeat2 != null) {
                    mergeFrom(undercoverVoteUserSeat2);
                }
                throw th;
            }
            if (undercoverVoteUserSeat != null) {
                mergeFrom(undercoverVoteUserSeat);
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "21");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // An instance of this type takes the typed merge below. Any other Message falls back
            // to the base builder's reflective merge, which works field by field through
            // descriptors.
            if (message instanceof UndercoverVoteUserSeat) {
                return mergeFrom((UndercoverVoteUserSeat) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(UndercoverVoteUserSeat undercoverVoteUserSeat) {
            Object applyOneRefs = PatchProxy.applyOneRefs(undercoverVoteUserSeat, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the shared default instance would change nothing, so the method returns
            // before calling onChanged.
            if (undercoverVoteUserSeat == UndercoverVoteUserSeat.getDefaultInstance()) {
                return this;
            }
            // A field is copied only when it is non-zero, because 0 counts as unset. Example:
            // merging {micSeat 5, userId 0} into a builder holding {2, 42} gives {5, 42}.
            if (undercoverVoteUserSeat.getMicSeat() != 0) {
                setMicSeat(undercoverVoteUserSeat.getMicSeat());
            }
            if (undercoverVoteUserSeat.getUserId() != 0) {
                setUserId(undercoverVoteUserSeat.getUserId());
            }
            // Unknown fields from the source are added to this builder's set, not swapped in for
            // it.
            mergeUnknownFields(undercoverVoteUserSeat.unknownFields);
            onChanged();
            return this;
        }

        public Builder setMicSeat(int micSeat) {
            // The primitive is boxed only when PatchProxy.isSupport is true for Builder. Otherwise
            // the value is stored directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(micSeat), this, Builder.class, "16");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.micSeat_ = micSeat;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "20");
            // Goes through the base builder's proto3 variant for replacing unknown fields.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(index), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
        }

        public Builder setUserId(long userId) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(userId), this, Builder.class, "18");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.userId_ = userId;
            onChanged();
            return this;
        }

        /**
         * Both constructors end in maybeForceBuilderInitialization. The parent-taking one serves
         * newBuilderForType(BuilderParent), so the enclosing builder hears about changes.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }
    }

    /**
     * Gives an all-zero message whose unknown fields are the base class default, an empty set. The
     * parsing constructor calls this first.
     */
    public UndercoverVoteUserSeat() {
        this.micSeat_ = 0;
        this.userId_ = 0L;
    }

    public static UndercoverVoteUserSeat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.o1;
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, UndercoverVoteUserSeat.class, "19");
        // DEFAULT_INSTANCE.toBuilder() returns a fresh empty Builder without running any merge.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(UndercoverVoteUserSeat undercoverVoteUserSeat) {
        Object applyOneRefs = PatchProxy.applyOneRefs(undercoverVoteUserSeat, null, UndercoverVoteUserSeat.class, "20");
        // Copies the argument's non-zero fields and unknown fields into a new builder. Its zero
        // fields stay 0 in the builder either way, so building right away gives a message equal to
        // the argument.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(undercoverVoteUserSeat);
    }

    public static UndercoverVoteUserSeat parseDelimitedFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, UndercoverVoteUserSeat.class, "14");
        // Reads a varint length prefix and then exactly that many bytes as one message, so several
        // messages can be read one after another from a single stream.
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static UndercoverVoteUserSeat parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteBuffer, null, UndercoverVoteUserSeat.class, "6");
        // Like every parseFrom overload, this rejects malformed input with
        // InvalidProtocolBufferException rather than returning a partial message.
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : PARSER.parseFrom(byteBuffer);
    }

    public static Parser<UndercoverVoteUserSeat> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, UndercoverVoteUserSeat.class, "4");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj != this) {
            // Another UndercoverVoteUserSeat is equal when micSeat matches, userId matches and the
            // unknown fields are equal. The three-way long comparison gives 0 only when both
            // userIds are the same. Any other object goes to the base equals.
            return obj instanceof UndercoverVoteUserSeat ? (getMicSeat() == ((UndercoverVoteUserSeat) obj).getMicSeat()) && (getUserId() > ((UndercoverVoteUserSeat) obj).getUserId() ? 1 : (getUserId() == ((UndercoverVoteUserSeat) obj).getUserId() ? 0 : -1)) == 0 && this.unknownFields.equals(((UndercoverVoteUserSeat) obj).unknownFields) : super.equals(obj);
        }
        return true;
    }

    @Override
    public UndercoverVoteUserSeat getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getMicSeat() {
        return this.micSeat_;
    }

    @Override
    public Parser<UndercoverVoteUserSeat> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, UndercoverVoteUserSeat.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // A memoizedSize of -1 means not yet computed. A built message does not change, so the
        // first result is kept.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each non-zero field costs a one-byte tag plus its varint. For example, micSeat 3 takes
        // 1+1=2 bytes and userId 300 takes 1+2=3 bytes, 5 in total before unknown fields. A
        // negative micSeat is sign-extended to 64 bits and takes 10 value bytes.
        int computeInt32Size = this.micSeat_ != 0 ? CodedOutputStream.computeInt32Size(1, this.micSeat_) + 0 : 0;
        long userId = this.userId_;
        if (userId != 0) {
            computeInt32Size += CodedOutputStream.computeInt64Size(2, userId);
        }
        // This count must agree with writeTo, which skips the same zero fields.
        int serializedSize = computeInt32Size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public long getUserId() {
        return this.userId_;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, UndercoverVoteUserSeat.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 marks the hash as not computed, so a hash that happens to be 0 is recomputed on every
        // call.
        int cachedHashCode = this.memoizedHashCode;
        if (cachedHashCode != 0) {
            return cachedHashCode;
        }
        // Mixes in the descriptor hash, then each field number followed by its value, with
        // Internal.hashLong folding the 64-bit userId into an int. The unknown fields go in last,
        // so hashCode agrees with equals, which also compares them.
        int hashCode = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getMicSeat()) * 37) + 2) * 53) + Internal.hashLong(getUserId());
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, UndercoverVoteUserSeat.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.p1.ensureFieldAccessorsInitialized(UndercoverVoteUserSeat.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The result is cached. With no required fields, the first call stores 1 and returns true.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, UndercoverVoteUserSeat.class, "18");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    public static UndercoverVoteUserSeat parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "7");
        // The registry must be non-null, because the parsing constructor rejects null with
        // requireNonNull.
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    private UndercoverVoteUserSeat(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static UndercoverVoteUserSeat parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "15");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static UndercoverVoteUserSeat parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(byteString, null, UndercoverVoteUserSeat.class, "8");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : PARSER.parseFrom(byteString);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, UndercoverVoteUserSeat.class, "21");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // The default instance holds only zeros and no unknown fields, so a fresh Builder already
        // matches it and the merge can be skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    public static UndercoverVoteUserSeat parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "9");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static UndercoverVoteUserSeat parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(bytes, null, UndercoverVoteUserSeat.class, "10");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : PARSER.parseFrom(bytes);
    }

    public static UndercoverVoteUserSeat parseFrom(InputStream inputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(inputStream, null, UndercoverVoteUserSeat.class, "12");
        // parseWithIOException lets I/O failures surface as IOException instead of wrapping them
        // as parse errors.
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, UndercoverVoteUserSeat.class, "22");
        // Used when this message sits inside another message's builder. The parent is passed on so
        // it is notified through onChanged.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(builderParent);
    }

    private UndercoverVoteUserSeat(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Starts from the all-zero state, so fields absent from the input stay 0.
        this();
        Objects.requireNonNull(extensionRegistryLite);
        // Collects fields whose tags this type does not handle. They are kept on the message, so
        // writeTo emits them again.
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean z = false;
        while (!z) {
            try {
                try {
                    // readTag returns 0 at end of input, which ends the loop. Tag 8 is field 1 and
                    // tag 16 is field 2, both varints. A repeated tag simply overwrites the
                    // earlier value, so the last one in the input wins.
                    int readTag = codedInputStream.readTag();
                    if (readTag != 0) {
                        if (readTag != 8) {
                            if (readTag != 16) {
                                // parseUnknownFieldProto3 stores the field in newBuilder and
                                // returns false when the tag ends a group, which also stops the
                                // loop.
                                if (!parseUnknownFieldProto3(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    z = true;
                                }
                            } else {
                                this.userId_ = codedInputStream.readInt64();
                            }
                        } else {
                            this.micSeat_ = codedInputStream.readInt32();
                        }
                    } else {
                        z = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Both error paths attach this partly filled message so that Builder.mergeFrom
                    // can keep the fields read before the failure. A plain IOException is first
                    // wrapped as an InvalidProtocolBufferException.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // unknownFields is set before rethrowing, so the attached unfinished message
                // carries the unknown fields read up to that point.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // On normal completion the collected unknown fields are frozen into the message.
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    public static UndercoverVoteUserSeat parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "11");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    public static UndercoverVoteUserSeat parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "13");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static UndercoverVoteUserSeat parseFrom(CodedInputStream codedInputStream) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(codedInputStream, null, UndercoverVoteUserSeat.class, "16");
        return applyOneRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyOneRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static UndercoverVoteUserSeat parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, UndercoverVoteUserSeat.class, "17");
        return applyTwoRefs != PatchProxyResult.class ? (UndercoverVoteUserSeat) applyTwoRefs : (UndercoverVoteUserSeat) GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Writes field 1, then field 2, each only when non-zero, and then the kept unknown fields,
        // matching getSerializedSize byte for byte. Example: micSeat 3 with userId 0 writes tag 8
        // followed by 3, two bytes in all.
        if (PatchProxy.applyVoidOneRefs(codedOutputStream, this, UndercoverVoteUserSeat.class, "2")) {
            return;
        }
        int micSeat = this.micSeat_;
        if (micSeat != 0) {
            codedOutputStream.writeInt32(1, micSeat);
        }
        long userId = this.userId_;
        if (userId != 0) {
            codedOutputStream.writeInt64(2, userId);
        }
        // Unknown fields go out after the known ones, so tags this type ignored while parsing
        // survive a round trip.
        this.unknownFields.writeTo(codedOutputStream);
    }
}
