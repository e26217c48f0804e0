/*
 * Holds a two-field message, a boolean update flag (field 1) and an optional nested GamePartyInfo
 * (field 2), and converts it to and from the protocol buffer wire format. Bytes come in through
 * the parseFrom and parseDelimitedFrom entry points, each of which hands off to PARSER and so to
 * the private stream constructor. Output goes through writeTo and getSerializedSize, which skip
 * fields still at their defaults. The nested Builder collects changes, and buildPartial copies
 * them into a fresh message. Most methods first ask PatchProxy for a replacement result and run
 * their own body only when it returns the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class GamePartyOptional extends GeneratedMessageV3 implements GamePartyOptionalOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Field numbers are used on the wire and are also mixed into hashCode.
     */
    public static final int UPDATE_FIELD_NUMBER = 1;
    /**
     * Field 1. False is the default, and writeTo and getSerializedSize both skip it, so a false
     * flag and an absent flag read back the same.
     */
    public boolean update_;
    public static final int GAME_PARTY_INFO_FIELD_NUMBER = 2;
    /**
     * Field 2, where null means absent. Readers go through getGamePartyInfo, which returns
     * GamePartyInfo.getDefaultInstance() for null, so hasGamePartyInfo is the only way to tell an
     * absent value from an empty nested message.
     */
    public GamePartyInfo gamePartyInfo_;
    /**
     * Three-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized = -1;

    // Use GamePartyOptional.newBuilder() to construct.
    private GamePartyOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Creates an empty message with update_ false and gamePartyInfo_ null. It backs
     * DEFAULT_INSTANCE and is the starting state for the parsing constructor.
     */
    public GamePartyOptional() {
        update_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parses one message tag by tag until readTag returns 0 or parseUnknownFieldProto3 signals a
     * stop. Tags the switch does not list are kept in unknownFields, so they survive a later
     * writeTo.
     */
    private GamePartyOptional(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException here, before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type. So 8
                // is field 1 as a varint (1<<3|0), and 18 is field 2 as a length-delimited value
                // (2<<3|2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any nonzero varint reads as true. If field 1 repeats in the input, the last
                    // value wins.
                    case 8: {

                        update_ = input.readBool();
                        break;
                    }
                    // Field 2 may appear more than once. Later copies are merged into the earlier
                    // one instead of replacing it.
                    case 18: {
                        GamePartyInfo.Builder subBuilder = null;
                        if (gamePartyInfo_ != null) {
                            subBuilder = gamePartyInfo_.toBuilder();
                        }
                        // Reads the length prefix, then parses exactly that many bytes as a
                        // GamePartyInfo.
                        gamePartyInfo_ = input.readMessage(GamePartyInfo.parser(), extensionRegistry);
                        // Example: the first copy sets some GamePartyInfo fields and the second
                        // copy sets others. The builder made from the first copy merges in the
                        // second, so both sets stay, and the second copy's values win where both
                        // are set.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(gamePartyInfo_);
                            gamePartyInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Unrecognized tags go into unknownFields. A false return ends the loop as if
                    // the message had ended.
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
            // Attaches the partly filled message, so callers such as
            // Builder.mergeFrom(CodedInputStream) can recover what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so this constructor only throws
            // InvalidProtocolBufferException, and that exception still carries the partial
            // message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message has a built unknown
            // field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.gamePartyOptionalDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // hot-patch hook: a patched implementation's result replaces the original body
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // Binds the reflective accessors of the shared table to this class and its Builder. The
        // first call does the work, and later calls get the same table back.
        return HisenseKlinkMsgProto.gamePartyOptionalFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GamePartyOptional.class, Builder.class);
    }

    @Override
    public boolean getUpdate() {
        return update_;
    }

    @Override
    public boolean hasGamePartyInfo() {
        // True only when field 2 was set or parsed. Unlike getGamePartyInfo, it never falls back
        // to the default instance.
        return gamePartyInfo_ != null;
    }

    @Override
    public com.kwai.hisense.live.proto.common.GamePartyInfo getGamePartyInfo() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyInfo) proxyResult;
        }
        // Never returns null. An absent field reads as the shared default GamePartyInfo, so
        // callers that need presence must check hasGamePartyInfo first.
        return gamePartyInfo_ == null ? com.kwai.hisense.live.proto.common.GamePartyInfo.getDefaultInstance() : gamePartyInfo_;
    }

    @Override
    public com.kwai.hisense.live.proto.common.GamePartyInfoOrBuilder getGamePartyInfoOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyInfoOrBuilder) proxyResult;
        }
        // The message object itself serves as the read-only view of field 2.
        return getGamePartyInfo();
    }

    @Override
    public final boolean isInitialized() {
        // No field here is checked, so the first call just records 1. Later calls return the
        // cached byte without recomputing.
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
        if (PatchProxy.applyVoidOneRefs(output, this, GamePartyOptional.class, "4")) {
            return;
        }
        // Default values are skipped on output. A message with update_ false and no nested info
        // serializes to nothing but its unknown fields.
        if (update_ != false) {
            output.writeBool(1, update_);
        }
        if (gamePartyInfo_ != null) {
            // Writes tag 18, then the nested message's length as a varint, then its bytes.
            output.writeMessage(2, getGamePartyInfo());
        }
        // Unknown fields read during parsing are written back after the known ones, so fields this
        // class does not know pass through a parse and write unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize starts at -1, which means not yet computed. The first call stores the total
        // below.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: update_ true costs 2 bytes, one for tag 8 and one for the varint 1.
        if (update_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(1, update_);
        }
        if (gamePartyInfo_ != null) {
            // Adds one tag byte, the varint length of the nested size, and the nested size itself.
            // A 5-byte GamePartyInfo costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(2, getGamePartyInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, GamePartyOptional.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Identity short-circuit. Otherwise the comparison goes field by field.
        if (obj == this) {
            return true;
        }
        // An argument of any other type goes to the superclass comparison.
        if (!(obj instanceof GamePartyOptional)) {
            return super.equals(obj);
        }
        GamePartyOptional other = (GamePartyOptional) obj;

        if (getUpdate()
                != other.getUpdate()) return false;
        // Presence must match first. A message with no nested info is not equal to one holding an
        // empty GamePartyInfo, even though getGamePartyInfo returns equal values for both.
        if (hasGamePartyInfo() != other.hasGamePartyInfo()) return false;
        if (hasGamePartyInfo()) {
            if (!getGamePartyInfo()
                    .equals(other.getGamePartyInfo())) return false;
        }
        // Unknown fields count too, so two messages with equal known fields but different unparsed
        // extras are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Zero marks "no cached hash". A hash that happens to compute to 0 is therefore recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each present field's number and value, then the unknown
        // fields, using the fixed multipliers 19, 37, 53 and 29. The update flag contributes even
        // when false: hashBoolean gives 1231 for true and 1237 for false.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + UPDATE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getUpdate());
        if (hasGamePartyInfo()) {
            hash = (37 * hash) + GAME_PARTY_INFO_FIELD_NUMBER;
            // Field 2 contributes only when present, matching the presence check in equals so that
            // equal messages hash equally.
            hash = (53 * hash) + getGamePartyInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static GamePartyOptional parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GamePartyOptional.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        // Each parseFrom overload delegates to PARSER, which runs the stream constructor and then
        // checks initialization on the result.
        return PARSER.parseFrom(data);
    }
    public static GamePartyOptional parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GamePartyOptional.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamePartyOptional parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GamePartyOptional.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static GamePartyOptional parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GamePartyOptional.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamePartyOptional parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, GamePartyOptional.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static GamePartyOptional parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, GamePartyOptional.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GamePartyOptional parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GamePartyOptional.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        // InputStream and CodedInputStream variants go through parseWithIOException, so stream
        // failures reach the caller as IOException rather than as a wrapped parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GamePartyOptional parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GamePartyOptional.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamePartyOptional parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GamePartyOptional.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can follow one another in one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static GamePartyOptional parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GamePartyOptional.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static GamePartyOptional parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, GamePartyOptional.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static GamePartyOptional parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, GamePartyOptional.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (GamePartyOptional) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }
    /**
     * A fresh builder starts empty, because toBuilder on DEFAULT_INSTANCE skips the copy.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, GamePartyOptional.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GamePartyOptional prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, GamePartyOptional.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts from an empty builder and copies in prototype's non-default fields and unknown
        // fields through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, GamePartyOptional.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Any other message is copied in with mergeFrom. The returned builder starts with this
        // message's flag, nested info and unknown fields, and setters on it do not write into this
        // message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, GamePartyOptional.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A builder created with a parent is used as a nested field of an enclosing builder, and
        // its edits are reported to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. Field 2 is held in one of two modes. In plain mode it is
     * the gamePartyInfo_ reference. Once the field builder is created, it lives in
     * gamePartyInfoBuilder_, gamePartyInfo_ stays null, and the accessors read through the field
     * builder. Clearing the field returns it to plain mode.
     */
    public static final class Builder extends

            GeneratedMessageV3.Builder<Builder> implements

            GamePartyOptionalOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.gamePartyOptionalDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.gamePartyOptionalFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GamePartyOptional.class, Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.GamePartyOptional.newBuilder()
        private Builder() {
            // Starts in plain mode, with both fields at their defaults and no field builder.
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
            // The superclass resets the unknown fields, then both known fields go back to
            // defaults. Dropping gamePartyInfoBuilder_ returns field 2 to plain mode.
            super.clear();
            update_ = false;

            if (gamePartyInfoBuilder_ == null) {
                gamePartyInfo_ = null;
            } else {
                gamePartyInfo_ = null;
                gamePartyInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.gamePartyOptionalDescriptor;
        }

        @Override
        public GamePartyOptional getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyOptional) proxyResult;
            }
            return GamePartyOptional.getDefaultInstance();
        }

        @Override
        public GamePartyOptional build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyOptional) proxyResult;
            }
            // build differs from buildPartial only by this isInitialized check on the result.
            GamePartyOptional result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GamePartyOptional buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyOptional) proxyResult;
            }
            // The new message takes this builder's unknown fields through the private constructor,
            // and the two known fields are copied below.
            GamePartyOptional result = new GamePartyOptional(this);
            result.update_ = update_;
            // In field-builder mode the nested value comes from gamePartyInfoBuilder_.build(), so
            // edits made through getGamePartyInfoBuilder are included.
            if (gamePartyInfoBuilder_ == null) {
                result.gamePartyInfo_ = gamePartyInfo_;
            } else {
                result.gamePartyInfo_ = gamePartyInfoBuilder_.build();
            }
            // onBuilt marks this builder clean, so a later edit notifies a parent builder again.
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
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This override checks PatchProxy.isSupport before asking for a replacement, so the
            // three-argument call is made only when Builder supports one.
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
            // Same-type messages take the field-wise path below. Other Message types go through
            // the superclass merge.
            if (other instanceof GamePartyOptional) {
                return mergeFrom((GamePartyOptional)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(GamePartyOptional other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, so it returns early without calling
            // onChanged.
            if (other == GamePartyOptional.getDefaultInstance()) return this;
            // Only a true flag is copied, so merging never clears a flag already set here.
            // Example: builder true, other false, result true.
            if (other.getUpdate() != false) {
                setUpdate(other.getUpdate());
            }
            // Nested info merges field by field into any existing value instead of replacing it.
            if (other.hasGamePartyInfo()) {
                mergeGamePartyInfo(other.getGamePartyInfo());
            }
            // Unknown fields from other are merged into this builder's own.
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
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // If parsing fails, the finally block still merges the partial message taken from the
            // exception before the error propagates. The builder therefore keeps every field read
            // before the failure.
            GamePartyOptional parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GamePartyOptional) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the stream itself
                // failed, and the parse error otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1. buildPartial copies it into the message unchanged.
         */
        public boolean update_ ;

        @Override
        public boolean getUpdate() {
            return update_;
        }

        /**
         * Setting false has the same wire effect as clearUpdate, since a false flag is never
         * written.
         */
        public Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            update_ = value;
            onChanged();
            return this;
        }

        public Builder clearUpdate() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            update_ = false;
            onChanged();
            return this;
        }

        /**
         * Plain-mode storage of field 2, where null means unset. It is set to null when the field
         * builder takes over.
         */
        public com.kwai.hisense.live.proto.common.GamePartyInfo gamePartyInfo_ = null;
        /**
         * Created lazily by getGamePartyInfoFieldBuilder. While it is non-null, it owns field 2's
         * value.
         */
        public com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.GamePartyInfo, com.kwai.hisense.live.proto.common.GamePartyInfo.Builder, com.kwai.hisense.live.proto.common.GamePartyInfoOrBuilder> gamePartyInfoBuilder_;

        public boolean hasGamePartyInfo() {
            // In field-builder mode this reports true even if the nested builder still holds the
            // default instance, for example right after getGamePartyInfoBuilder on an unset field.
            // buildPartial then gives the message a non-null empty GamePartyInfo, which writeTo
            // sends as field 2.
            return gamePartyInfoBuilder_ != null || gamePartyInfo_ != null;
        }

        public com.kwai.hisense.live.proto.common.GamePartyInfo getGamePartyInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyInfo) proxyResult;
            }
            // Plain mode returns the stored value, or the default instance when it is unset.
            // Field-builder mode returns the field builder's current message.
            if (gamePartyInfoBuilder_ == null) {
                return gamePartyInfo_ == null ? com.kwai.hisense.live.proto.common.GamePartyInfo.getDefaultInstance() : gamePartyInfo_;
            } else {
                return gamePartyInfoBuilder_.getMessage();
            }
        }

        public Builder setGamePartyInfo(com.kwai.hisense.live.proto.common.GamePartyInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Plain mode rejects null here. In field-builder mode the value goes straight to
            // gamePartyInfoBuilder_.
            if (gamePartyInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                gamePartyInfo_ = value;
                onChanged();
            } else {
                gamePartyInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setGamePartyInfo(
                com.kwai.hisense.live.proto.common.GamePartyInfo.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (gamePartyInfoBuilder_ == null) {
                // The given builder is built right away, so later edits to builderForValue do not
                // reach this field.
                gamePartyInfo_ = builderForValue.build();
                onChanged();
            } else {
                gamePartyInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeGamePartyInfo(com.kwai.hisense.live.proto.common.GamePartyInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // In plain mode with no current value, the argument is stored as is. Otherwise the two
            // are merged into a new GamePartyInfo: fields set in value override, and fields it
            // leaves unset keep their existing values.
            if (gamePartyInfoBuilder_ == null) {
                if (gamePartyInfo_ != null) {
                    gamePartyInfo_ =
                            com.kwai.hisense.live.proto.common.GamePartyInfo.newBuilder(gamePartyInfo_).mergeFrom(value).buildPartial();
                } else {
                    gamePartyInfo_ = value;
                }
                onChanged();
            } else {
                gamePartyInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearGamePartyInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Both branches end in plain mode with no value. The field-builder branch discards the
            // nested builder entirely.
            if (gamePartyInfoBuilder_ == null) {
                gamePartyInfo_ = null;
                onChanged();
            } else {
                gamePartyInfo_ = null;
                gamePartyInfoBuilder_ = null;
            }

            return this;
        }

        public com.kwai.hisense.live.proto.common.GamePartyInfo.Builder getGamePartyInfoBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyInfo.Builder) proxyResult;
            }

            // Marks this builder changed before handing out the nested builder, because edits made
            // through the returned builder bypass this class's setters.
            onChanged();
            return getGamePartyInfoFieldBuilder().getBuilder();
        }

        public com.kwai.hisense.live.proto.common.GamePartyInfoOrBuilder getGamePartyInfoOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyInfoOrBuilder) proxyResult;
            }
            // Field-builder mode returns the live view from the field builder. Plain mode returns
            // the stored message, or the default instance when it is unset.
            if (gamePartyInfoBuilder_ != null) {
                return gamePartyInfoBuilder_.getMessageOrBuilder();
            } else {
                return gamePartyInfo_ == null ?
                        com.kwai.hisense.live.proto.common.GamePartyInfo.getDefaultInstance() : gamePartyInfo_;
            }
        }

        public final com.google.protobuf.SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.GamePartyInfo, com.kwai.hisense.live.proto.common.GamePartyInfo.Builder, com.kwai.hisense.live.proto.common.GamePartyInfoOrBuilder>
        getGamePartyInfoFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxyResult;
            }
            // Switches to field-builder mode. The current value, or the default instance when
            // unset, seeds the new SingleFieldBuilderV3, and this builder is registered as its
            // parent.
            if (gamePartyInfoBuilder_ == null) {
                gamePartyInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.GamePartyInfo, com.kwai.hisense.live.proto.common.GamePartyInfo.Builder, com.kwai.hisense.live.proto.common.GamePartyInfoOrBuilder>(
                        getGamePartyInfo(),
                        getParentForChildren(),
                        isClean());
                // Set to null so the field builder is the single holder of field 2 from here on.
                gamePartyInfo_ = null;
            }
            return gamePartyInfoBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces, rather than merges, this builder's unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message. It is returned for absent values and used to start new builders, and
     * toBuilder compares against it by identity.
     */
    public static final GamePartyOptional DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new GamePartyOptional();
    }

    public static GamePartyOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser instance used by every parseFrom and parseDelimitedFrom overload and by
     * Builder.mergeFrom.
     */
    public static final com.google.protobuf.Parser<GamePartyOptional>
            PARSER = new com.google.protobuf.AbstractParser<GamePartyOptional>() {
        @Override
        public GamePartyOptional parsePartialFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (GamePartyOptional) proxyResult;
            }
            // The private constructor runs the tag loop and returns a message even when fields are
            // missing. The AbstractParser parseFrom wrappers add the initialization check.
            return new GamePartyOptional(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<GamePartyOptional> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<GamePartyOptional> getParserForType() {
        return PARSER;
    }

    @Override
    public  GamePartyOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
