/*
 * Holds a protocol buffer message with one optional nested ProtoBriefUser in field 1, along with
 * its parsing, serialization, equality, hashing and a mutable Builder. Input bytes go from the
 * static parseFrom and parseDelimitedFrom overloads into PARSER, which runs the stream-reading
 * constructor. Output goes through writeTo, and getSerializedSize caches the byte count in
 * memoizedSize. The Builder keeps the user either as a plain value in user_ or, once
 * getUserFieldBuilder has run, inside userBuilder_, and buildPartial copies whichever slot is
 * active. Most methods first ask PatchProxy for a replacement result and return it whenever it is
 * not the PatchProxyResult.class sentinel.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class RemoveAdminMsg extends
        GeneratedMessageV3 implements
        RemoveAdminMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use RemoveAdminMsg.newBuilder() to construct.
    private RemoveAdminMsg(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this, and it assigns user_ on the new message right
        // after construction.
        super(builder);
    }

    /**
     * Leaves user_ null, so the instance reports hasUser() false; DEFAULT_INSTANCE is built this
     * way.
     */
    public RemoveAdminMsg() {
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0, which marks the end of input. Tag 10 is field 1 with the
     * length-delimited wire type: (1 << 3) | 2 = 10. Every other tag is kept in unknownFields so
     * that it is written back out by writeTo.
     */
    private RemoveAdminMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // If field 1 appears more than once, each later occurrence is merged into
                        // the user read so far instead of replacing it. For two field-1 entries
                        // that each carry part of a user, the result holds both parts, and the
                        // later value wins for any field set in both.
                        ProtoBriefUser.Builder subBuilder = null;
                        if (user_ != null) {
                            subBuilder = user_.toBuilder();
                        }
                        user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(user_);
                            user_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    default: {
                        // parseUnknownFieldProto3 returns false when the tag ends an enclosing
                        // group, and that stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller recover what was read before the
            // error, as Builder.mergeFrom does.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that callers see a single exception type that
            // carries the unfinished message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // This runs in finally, so unknown fields are frozen even when parsing fails and the
            // unfinished message stays usable.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.removeAdminMsgDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Each method passes PatchProxy its own key string ("1" here). A return equal to the
        // PatchProxyResult.class sentinel means there is no replacement, and the normal body runs.
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // Reflective access goes through this table, which is initialized on first use for both
        // the message class and its Builder class.
        return HisenseKlinkMsgProto.removeAdminMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        RemoveAdminMsg.class, RemoveAdminMsg.Builder.class);
    }

    /**
     * Wire field number used by writeTo and getSerializedSize, and also mixed into hashCode.
     */
    public static final int USER_FIELD_NUMBER = 1;
    /**
     * Null means unset. Getters return ProtoBriefUser.getDefaultInstance() instead of null.
     */
    public ProtoBriefUser user_;

    /**
     * @return Whether the user field is set.
     */
    @Override
    public boolean hasUser() {
        // Presence depends only on the reference. An empty ProtoBriefUser that was explicitly set
        // still counts as present.
        return user_ != null;
    }

    /**
     * @return The user.
     */
    @Override
    public ProtoBriefUser getUser() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUser) result;
        }
        // Never returns null, so callers can read nested fields without checking hasUser first.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "3");
        if (result != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) result;
        }
        // An immutable message serves as its own read-only view, so the plain value is returned.
        return getUser();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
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

        // The message has no required fields to check, so the first call stores 1 and returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // applyVoidOneRefs returns true when a replacement has already run, and then nothing is
        // written here.
        if (PatchProxy.applyVoidOneRefs(output, this, RemoveAdminMsg.class, "4")) {
            return;
        }
        // An unset user writes no bytes at all. A set user is written as tag 1 followed by its
        // length and its bytes.
        if (user_ != null) {
            output.writeMessage(1, getUser());
        }
        // Unknown fields go after the known field, so data read from newer senders is passed
        // through unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize starts at -1, and this message cannot change after it is built, so one
        // computation serves every later call. For a user that serializes to 5 bytes,
        // computeMessageSize(1, user) gives 1 tag byte + 1 length byte + 5 = 7.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (user_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getUser());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, RemoveAdminMsg.class, "6");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        if (obj == this) {
            return true;
        }
        // Objects of another type are handed to the superclass comparison.
        if (!(obj instanceof RemoveAdminMsg)) {
            return super.equals(obj);
        }
        RemoveAdminMsg other = (RemoveAdminMsg) obj;

        boolean result = true;
        // Presence must match first. Two messages that both lack a user are equal on this field
        // without any values being compared.
        result = result && (hasUser() == other.hasUser());
        if (hasUser()) {
            result = result && getUser()
                    .equals(other.getUser());
        }
        // Unknown fields also take part in equality, so two messages with the same user but
        // different unread data are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 means the hash is not yet computed. A hash that really works out to 0 is computed
        // again on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor, then the field number and value when set, then the unknown fields are
        // folded in with separate prime multipliers. This keeps the result consistent with equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static RemoveAdminMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload ends in PARSER. The overloads without a registry use the
        // parser's default, and all of them throw InvalidProtocolBufferException on malformed
        // bytes.
        Object result = PatchProxy.applyOneRefs(data, null, RemoveAdminMsg.class, "8");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RemoveAdminMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveAdminMsg.class, "9");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RemoveAdminMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RemoveAdminMsg.class, "10");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RemoveAdminMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveAdminMsg.class, "11");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RemoveAdminMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RemoveAdminMsg.class, "12");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RemoveAdminMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RemoveAdminMsg.class, "13");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RemoveAdminMsg parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RemoveAdminMsg.class, "14");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        // parseWithIOException surfaces the underlying IOException from the stream rather than a
        // protocol exception wrapping it.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RemoveAdminMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveAdminMsg.class, "15");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RemoveAdminMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RemoveAdminMsg.class, "16");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        // The delimited form first reads a varint length prefix and then exactly that many bytes,
        // so several messages can be read one after another from the same stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static RemoveAdminMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveAdminMsg.class, "17");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RemoveAdminMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RemoveAdminMsg.class, "18");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        // Reads from a stream the caller already positioned, so the caller controls limits and
        // where reading starts.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static RemoveAdminMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RemoveAdminMsg.class, "19");
        if (result != PatchProxyResult.class) {
            return (RemoveAdminMsg) result;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The new Builder is empty. It does not copy this instance's contents.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RemoveAdminMsg.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RemoveAdminMsg prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RemoveAdminMsg.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Copies the prototype's user and its unknown fields into a fresh empty Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RemoveAdminMsg.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // For the default instance there is nothing to copy, so the merge is skipped.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RemoveAdminMsg.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // A Builder created with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message. The user lives in at most one of two slots, user_ or
     * userBuilder_, and every accessor checks userBuilder_ first to decide which slot is active.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RemoveAdminMsgOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.removeAdminMsgDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.removeAdminMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            RemoveAdminMsg.class, Builder.class);
        }

        // Construct using RemoveAdminMsg.newBuilder()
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
            Object result = PatchProxy.apply(null, this, Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            super.clear();
            // Both branches null user_. When a field builder was active it is dropped as well, so
            // the next setUser writes user_ directly.
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.removeAdminMsgDescriptor;
        }

        @Override
        public RemoveAdminMsg getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RemoveAdminMsg) result;
            }
            return RemoveAdminMsg.getDefaultInstance();
        }

        @Override
        public RemoveAdminMsg build() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (RemoveAdminMsg) patched;
            }
            // The initialization check passes for every message of this type, because the message
            // declares no required fields.
            RemoveAdminMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RemoveAdminMsg buildPartial() {
            Object patched = PatchProxy.apply(null, this, Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (RemoveAdminMsg) patched;
            }
            RemoveAdminMsg result = new RemoveAdminMsg(this);
            // Copies the active slot. A nested field builder is built into an immutable
            // ProtoBriefUser at this point.
            if (userBuilder_ == null) {
                result.user_ = user_;
            } else {
                result.user_ = userBuilder_.build();
            }
            // Marks the builder as built, so that a later change notifies a parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The superclass copy carries the current field values into an independent Builder.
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
            // The reflective setters and clearers delegate to the superclass, which finds the
            // field through the accessor table.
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
            // Only this method checks PatchProxy.isSupport before looking up a replacement.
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
            // Messages of this exact type take the typed merge below. Any other Message is merged
            // reflectively by field descriptor.
            if (other instanceof RemoveAdminMsg) {
                return mergeFrom((RemoveAdminMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RemoveAdminMsg other) {
            Object result = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merging the default instance changes nothing, so the method returns early and
            // onChanged is not fired.
            if (other == RemoveAdminMsg.getDefaultInstance()) {
                return this;
            }
            // An unset user in other leaves this builder's user as it is. A set user is merged
            // into the existing one rather than replacing it.
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            // Unknown fields from other are added to this builder's unknown fields.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields, so a Builder is always ready to build.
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
            // Whatever was read before a failure is still merged in the finally block, and then
            // the exception propagates. unwrapIOException rethrows the underlying IOException when
            // the failure came from the stream.
            RemoveAdminMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (RemoveAdminMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Direct slot, used while no field builder exists. getUserFieldBuilder moves its value
         * into userBuilder_ and sets it back to null.
         */
        public ProtoBriefUser user_ = null;
        /**
         * Created lazily by getUserFieldBuilder, and from then on the sole owner of the user until
         * clear or clearUser drops it.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;

        /**
         * @return Whether the user field is set.
         */
        @Override
        public boolean hasUser() {
            // Once a field builder exists the user counts as set, even if it was created from the
            // default instance.
            return userBuilder_ != null || user_ != null;
        }

        /**
         * @return The user.
         */
        @Override
        public ProtoBriefUser getUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "16");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser) result;
            }
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                // Returns the field builder's current state as a message.
                return userBuilder_.getMessage();
            }
        }

        public Builder setUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // Null is rejected on the direct path, so user_ is null only when the field is
                // unset.
                if (value == null) {
                    throw new NullPointerException();
                }
                user_ = value;
                onChanged();
            } else {
                userBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setUser(
                ProtoBriefUser.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // The passed builder is built right away, so later changes to it do not affect
                // this Builder.
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeUser(ProtoBriefUser value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                // An existing user is combined with value. Fields set in value overwrite the same
                // fields, and fields unset in value keep their current contents.
                if (user_ != null) {
                    user_ =
                            ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    // With no current user, value is stored as it is.
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearUser() {
            Object result = PatchProxy.apply(null, this, Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                // Dropping the field builder returns storage to the direct slot. This branch does
                // not call onChanged.
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) result;
            }
            // onChanged is fired before the nested builder is handed out, because the caller is
            // expected to modify it. The call also switches storage over to userBuilder_.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) result;
            }
            if (userBuilder_ != null) {
                // The field builder's view follows its pending edits.
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ?
                        ProtoBriefUser.getDefaultInstance() : user_;
            }
        }

        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
            Object result = PatchProxy.apply(null, this, Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>) result;
            }
            // Seeded with getUser(), which is the default instance if no user was set, and linked
            // to this builder as parent. user_ is then nulled so only one slot holds the value.
            // After this call hasUser() returns true.
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<
                        ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                user_ = null;
            }
            return userBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Applies the proto3 form of replacing the unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Adds the given unknown fields to the ones already held rather than replacing them.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message. toBuilder and Builder.mergeFrom compare against it by identity to skip
     * work.
     */
    public static final RemoveAdminMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RemoveAdminMsg();
    }

    public static RemoveAdminMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<RemoveAdminMsg>
            PARSER = new AbstractParser<RemoveAdminMsg>() {
        @Override
        public RemoveAdminMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The anonymous parser uses getClass() as its class key for PatchProxy.
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RemoveAdminMsg) result;
            }
            // Every parse path ends here, in the stream-reading constructor.
            return new RemoveAdminMsg(input, extensionRegistry);
        }
    };

    /**
     * The same PARSER instance is returned by parser() and by getParserForType().
     */
    public static Parser<RemoveAdminMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RemoveAdminMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public RemoveAdminMsg getDefaultInstanceForType() {
        // Returns the same shared empty instance as getDefaultInstance().
        return DEFAULT_INSTANCE;
    }

}
