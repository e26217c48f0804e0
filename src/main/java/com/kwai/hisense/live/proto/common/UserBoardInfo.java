/*
 * Holds a protobuf message with two int32 fields, board type (field 1) and rank (field 2), plus
 * any unknown fields kept from the wire. Bytes come in through PARSER, whose parsePartialFrom runs
 * the private stream constructor, and every static parseFrom and parseDelimitedFrom method
 * delegates to PARSER. New values are assembled in the nested Builder, and buildPartial copies its
 * two ints into a fresh message. Most methods first ask PatchProxy for a result and return it when
 * it differs from PatchProxyResult.class, running their own logic only otherwise. A zero value
 * counts as absent when writing, sizing and merging.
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

public final class UserBoardInfo extends GeneratedMessageV3 implements UserBoardInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * These field numbers are the ones passed to writeInt32 and computeInt32Size, and they are
     * also mixed into hashCode.
     */
    public static final int BOARD_TYPE_FIELD_NUMBER = 1;
    /**
     * Stays 0 unless the builder sets it or tag 8 is read. 0 is the proto3 default and is never
     * written to the wire.
     */
    public int boardType_;
    public static final int RANK_FIELD_NUMBER = 2;
    public int rank_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized. The shown code
     * assigns no other value.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Shared empty message with both fields 0. toBuilder and Builder.mergeFrom compare against it
     * by identity to skip work.
     */
    public static final UserBoardInfo DEFAULT_INSTANCE = new UserBoardInfo();
    /**
     * Stateless parser shared by every static parse method, so all byte sources end up in the
     * stream constructor.
     */
    public static final Parser<UserBoardInfo> PARSER = new AbstractParser<UserBoardInfo>() {
        @Override
        public UserBoardInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // getClass() is this anonymous parser class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            // When the proxy yields anything other than the PatchProxyResult.class sentinel, that
            // object becomes the result and normal parsing is skipped. Most methods below open
            // with the same check.
            if (proxyResult != PatchProxyResult.class) {
                return (UserBoardInfo) proxyResult;
            }
            return new UserBoardInfo(input, extensionRegistry);
        }
    };

    /**
     * Only Builder.buildPartial calls this. The superclass constructor takes the builder's unknown
     * fields, and the two ints are copied afterwards.
     */
    private UserBoardInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Also the first step of the stream constructor, so both fields start at 0 before any tag is
     * read.
     */
    public UserBoardInfo() {
        boardType_ = 0;
        rank_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private UserBoardInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Starting from zeroed fields means any field absent from the input keeps its proto3
        // default.
        this();
        // A null registry fails here with NullPointerException before any bytes are consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint), since (1 << 3) | 0 = 8. A
                    // repeated occurrence overwrites the earlier value, so the last one wins.
                    case 8: {
                        boardType_ = input.readInt32();
                        break;
                    }
                    // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16.
                    case 16: {
                        rank_ = input.readInt32();
                        break;
                    }
                    // Any other tag goes into the unknown set, including field 1 sent with a
                    // different wire type (tag 10, for example). A false return, such as for an
                    // end-group tag, stops parsing.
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
            // Attaches this partly filled message, so that Builder.mergeFrom can still merge what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so the declared exception type covers them too.
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
        } finally {
            // This runs on success and failure alike, so the unfinished message attached above
            // still carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.userBoardInfoDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object proxyResult = PatchProxy.apply(null, this, UserBoardInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        // Binds the reflection accessors for this class and its Builder on first use. Reflective
        // get and set through the descriptor rely on it.
        return HisenseCommonProto.userBoardInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                UserBoardInfo.class, com.kwai.hisense.live.proto.common.UserBoardInfo.Builder.class);
    }

    @Override
    public int getBoardType() {
        return boardType_;
    }

    @Override
    public int getRank() {
        return rank_;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // With only scalar fields there is nothing to check, so the first call stores 1 and every
        // later call takes the fast path above.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, UserBoardInfo.class, "2")) {
            return;
        }
        // Proto3 scalars are skipped when 0, so a default message writes only its unknown fields.
        // For example, boardType 3 with rank 0 produces just the two bytes 08 03.
        if (boardType_ != 0) {
            output.writeInt32(1, boardType_);
        }
        if (rank_ != 0) {
            output.writeInt32(2, rank_);
        }
        // Unknown fields are written last, after the known fields in field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, UserBoardInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize holds -1 until the first computation; after that the cached value is
        // returned.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // These steps mirror writeTo, so the size matches the bytes written. boardType 3 costs 1
        // tag byte plus 1 varint byte, 2 in all. A negative int32 is sign-extended to a 10-byte
        // varint and costs 11.
        if (boardType_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(1, boardType_);
        }
        if (rank_ != 0) {
            size += CodedOutputStream
                .computeInt32Size(2, rank_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, UserBoardInfo.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserBoardInfo)) {
            // Other message types fall back to the superclass comparison.
            return super.equals(obj);
        }
        UserBoardInfo other = (UserBoardInfo) obj;

        // Both ints and the unknown fields must match, so two messages that differ only in unknown
        // fields are unequal.
        boolean result = true;
        result = result && (getBoardType()
            == other.getBoardType());
        result = result && (getRank()
            == other.getRank());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, UserBoardInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 marks "not computed", so a hash that happens to equal 0 is recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number and value, then the unknown fields, using
        // fixed multipliers. It uses the same fields that equals compares, so equal messages hash
        // equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + BOARD_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getBoardType();
        hash = (37 * hash) + RANK_FIELD_NUMBER;
        hash = (53 * hash) + getRank();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static UserBoardInfo parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        // Malformed bytes raise InvalidProtocolBufferException. The byte-based overloads below
        // behave the same way, apart from taking an explicit extension registry.
        return PARSER.parseFrom(data);
    }

    public static UserBoardInfo parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserBoardInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static UserBoardInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserBoardInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserBoardInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static UserBoardInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserBoardInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserBoardInfo parseFrom(InputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        // parseWithIOException lets an underlying IOException reach the caller as itself rather
        // than wrapped.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static UserBoardInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserBoardInfo parseDelimitedFrom(InputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. Returns null when the stream is already at its end.
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static UserBoardInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserBoardInfo parseFrom(
        CodedInputStream input)
        throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserBoardInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        // Parses from an already positioned CodedInputStream and reads until a 0 tag ends the
        // message.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static UserBoardInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserBoardInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (UserBoardInfo) proxyResult;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, UserBoardInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // This instance's values are ignored, and the new builder starts empty.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, UserBoardInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(
        UserBoardInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, UserBoardInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The prototype is copied through mergeFrom, so only its non-zero ints and its unknown
        // fields carry over. For plain ints this matches a full copy, because 0 is the default.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, UserBoardInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The identity check on the default instance avoids a needless merge of all-zero fields.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, UserBoardInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The builder is tied to a parent builder, which onChanged notifies whenever this builder
        // is edited.
        return new Builder(parent);
    }

    public static UserBoardInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserBoardInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<UserBoardInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public UserBoardInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart holding the same two ints. Setters call onChanged, and buildPartial
     * turns the current state into a new UserBoardInfo.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        UserBoardInfoOrBuilder {
        public int boardType_;
        public int rank_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.userBoardInfoDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.userBoardInfoFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    UserBoardInfo.class, com.kwai.hisense.live.proto.common.UserBoardInfo.Builder.class);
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
            // super.clear resets the unknown fields, and the two ints are reset here.
            super.clear();
            boardType_ = 0;

            rank_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.userBoardInfoDescriptor;
        }

        @Override
        public UserBoardInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UserBoardInfo) proxyResult;
            }
            return UserBoardInfo.getDefaultInstance();
        }

        @Override
        public UserBoardInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UserBoardInfo) proxyResult;
            }
            // isInitialized is checked before returning. With no required fields, the exception
            // below is not reached in the shown code.
            UserBoardInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UserBoardInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UserBoardInfo) proxyResult;
            }
            // The constructor takes unknown fields from this builder and the ints are copied by
            // value, so later builder edits do not affect the returned message.
            UserBoardInfo result = new UserBoardInfo(this);
            result.boardType_ = boardType_;
            result.rank_ = rank_;
            onBuilt();
            return result;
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
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective setters go through the field accessor table bound in
            // internalGetFieldAccessorTable.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field,
                                        int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof UserBoardInfo) {
                return mergeFrom((UserBoardInfo) other);
            } else {
                // A different message type is merged by the superclass through reflection.
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(
            UserBoardInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (other == UserBoardInfo.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: a 0 in the other message counts as unset and does not overwrite.
            // A builder with rank 5 merged with rank 0 keeps 5, while rank 7 gives 7.
            if (other.getBoardType() != 0) {
                setBoardType(other.getBoardType());
            }
            if (other.getRank() != 0) {
                setRank(other.getRank());
            }
            // Unknown fields are appended to this builder's set rather than replacing it.
            mergeUnknownFields(other.unknownFields);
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
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            UserBoardInfo parsedMessage = null;
            try {
                // parsePartialFrom skips the initialization check; build performs it later.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is recovered from the exception. The
                // finally block still merges it before the error propagates.
                parsedMessage = (UserBoardInfo) e.getUnfinishedMessage();
                // unwrapIOException rethrows the wrapped IOException when there is one, and
                // otherwise this same exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public int getBoardType() {
            return boardType_;
        }

        public Builder setBoardType(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Any int is accepted, including negatives. Setting 0 makes the field
            // indistinguishable from unset once written.
            boardType_ = value;
            onChanged();
            return this;
        }

        public Builder clearBoardType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            boardType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public int getRank() {
            return rank_;
        }

        public Builder setRank(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            // Same rule as setBoardType: there is no range check, and 0 is dropped on write.
            rank_ = value;
            onChanged();
            return this;
        }

        public Builder clearRank() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            rank_ = 0;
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
            // Replaces the whole unknown set using the proto3 variant of the base setter.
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
}
