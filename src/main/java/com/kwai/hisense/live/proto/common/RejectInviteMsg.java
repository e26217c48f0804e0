/*
 * Holds one message with three values: a 64-bit sender id (field 1), an optional nested
 * ProtoBriefUser (field 2) and a timeout flag (field 3), and converts it to and from the protobuf
 * wire format. Bytes enter through the static parseFrom and parseDelimitedFrom methods, which pass
 * through PARSER into the private stream constructor. writeTo and getSerializedSize turn a message
 * back into bytes, skipping any field that holds zero, false or no user. Changes go through the
 * nested Builder, which copies values in with mergeFrom and out with buildPartial. Almost every
 * method first calls PatchProxy and, when the result is anything but the PatchProxyResult.class
 * marker, returns that result instead of running its own body.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Reads, equality and hashing use the three fields plus unknownFields. unknownFields holds the
 * tags read from the wire other than 8, 18 and 24, kept so that writeTo can emit them again
 * unchanged.
 */
public final class RejectInviteMsg extends GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:RejectInviteMsg)
        RejectInviteMsgOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * Returns the schema descriptor held by HisenseKlinkMsgProto. hashCode mixes it in, and the
     * builder's getDescriptorForType returns the same object.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.rejectInviteMsgDescriptor;
    }

    /**
     * Field numbers from the schema. writeTo and getSerializedSize use the literals 1, 2 and 3
     * directly, while hashCode mixes these constants in, so a renumbering must change both places.
     */
    public static final int FROM_USER_ID_FIELD_NUMBER = 1;
    /**
     * Stored as a signed long though it is read and written as an unsigned 64-bit varint. A wire
     * value above 2^63-1 therefore shows here as negative; for example 2^64-1 reads as -1.
     */
    public long fromUserId_;

    public static final int USER_FIELD_NUMBER = 2;
    /**
     * Null means the field was absent. getUser hides that by returning ProtoBriefUser's default
     * instance, so only hasUser can tell an absent user from an empty one.
     */
    public ProtoBriefUser user_;

    public static final int TIMEOUT_FIELD_NUMBER = 3;
    /**
     * false is both the default and the absent value, so a false timeout is never written and
     * cannot be told apart from a missing one.
     */
    public boolean timeout_;

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 false, 1 true. With no required fields,
     * the check only ever moves it from -1 to 1.
     */
    public byte memoizedIsInitialized = -1;

    // Use RejectInviteMsg.newBuilder() to construct.
    private RejectInviteMsg(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial copies the three
        // values in after this returns.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the first step of parsing, so every field starts at its
     * proto3 default: 0, a null user and false.
     */
    public RejectInviteMsg() {
        fromUserId_ = 0L;
        timeout_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // For a parsed message this is the set assembled in the finally block of the stream
        // constructor.
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 or until the unknown-field handler rejects a tag. Each tag packs the
     * field number and wire type as number*8+type: 8 is field 1 as a varint, 18 is field 2
     * length-delimited (2*8+2), and 24 is field 3 as a varint (3*8+0). A repeated scalar tag
     * overwrites the earlier value, so the last one wins.
     */
    private RejectInviteMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        // Collects every tag not matched below, so that writeTo can emit it again.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input or of the current length limit,
                    // which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    case 8: {
                        fromUserId_ = input.readUInt64();
                        break;
                    }
                    // If field 2 occurs more than once, the later occurrence is merged into the
                    // earlier one field by field instead of replacing it, as the wire format
                    // requires for embedded messages.
                    case 18: {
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
                    case 24: {
                        timeout_ = input.readBool();
                        break;
                    }
                    // Unmatched tags are stored. parseUnknownFieldProto3 returns false for an
                    // end-group tag, which ends this message.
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
            // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
            // keep the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so every failure leaves as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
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

        // No field is required, so the answer is true once computed and later calls return at the
        // first check.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxy;
        }
        // ensureFieldAccessorsInitialized binds the reflection accessors to this class and its
        // Builder on first use. The reflective setField and clearField paths read from this table.
        return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.rejectInviteMsgFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        com.kwai.hisense.live.proto.common.RejectInviteMsg.class, RejectInviteMsg.Builder.class);
    }

    public long getFromUserId() {
        return fromUserId_;
    }

    /**
     * This is the only presence test. Fields 1 and 3 have no has-method, because zero and false
     * mean absent for them.
     */
    public boolean hasUser() {
        return user_ != null;
    }

    public ProtoBriefUser getUser() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (ProtoBriefUser) proxy;
        }
        // Never returns null: an absent user reads as the empty default instance.
        return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
    }

    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "3");
        if (proxy != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) proxy;
        }
        // A built message has no sub-builder, so the message itself serves as the OrBuilder view.
        return getUser();
    }

    public boolean getTimeout() {
        return timeout_;
    }

    /**
     * Writes the fields in number order, then the unknown fields; the byte count matches
     * getSerializedSize. Example: fromUserId 300, no user and timeout true give 08 AC 02 18 01,
     * five bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RejectInviteMsg.class, "4")) {
            return;
        }
        // Proto3 presence: zero is the default and is left off the wire, and parsing the output
        // still yields 0.
        if (fromUserId_ != 0L) {
            output.writeUInt64(1, fromUserId_);
        }
        if (user_ != null) {
            // writeMessage emits tag 18, then the user's byte length, then its bytes.
            output.writeMessage(2, getUser());
        }
        if (timeout_ != false) {
            output.writeBool(3, timeout_);
        }
        unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "5");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // memoizedSize is -1 until computed. Later calls return the cached value, so the fields
        // must not change after the first call.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (fromUserId_ != 0L) {
            // The size is one tag byte plus the varint. 300 needs 1+2 = 3 bytes, while a negative
            // id is taken as a large unsigned value and needs 1+10 = 11.
            size += CodedOutputStream.computeUInt64Size(1, fromUserId_);
        }
        if (user_ != null) {
            // The size is the tag, the length varint and the user's own serialized size.
            size += CodedOutputStream.computeMessageSize(2, getUser());
        }
        if (timeout_ != false) {
            // Always 2 bytes when true: one tag byte and one value byte.
            size += CodedOutputStream.computeBoolSize(3, timeout_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        final Object proxy = PatchProxy.applyOneRefs(obj, this, RejectInviteMsg.class, "6");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RejectInviteMsg)) {
            // Objects of other types fall back to the base comparison.
            return super.equals(obj);
        }
        final RejectInviteMsg other = (RejectInviteMsg)obj;

        boolean result = true;
        result = result && (getFromUserId() == other.getFromUserId());
        result = result && (hasUser() == other.hasUser());
        // The users are compared only when this message has one. The hasUser equality above
        // already rules out presence on one side only.
        if (hasUser()) {
            result = result && getUser()
                    .equals(other.getUser());
        }
        result = result && (getTimeout() == other.getTimeout());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "7");
        if (proxy != PatchProxyResult.class) {
            return ((Number) proxy).intValue();
        }
        // 0 marks the hash as not yet computed, so a hash that happens to equal 0 is recomputed on
        // each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor, then each field's number and value with fixed primes. Field 2
        // is skipped when absent, so an absent user and an empty user hash differently, matching
        // equals.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + FROM_USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getFromUserId());
        if (hasUser()) {
            hash = (37 * hash) + USER_FIELD_NUMBER;
            hash = (53 * hash) + getUser().hashCode();
        }
        // The timeout is mixed in even when false, unlike in writeTo, because the hash follows
        // values rather than wire presence.
        hash = (37 * hash) + TIMEOUT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getTimeout());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses the remaining bytes of the buffer as one message; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyOneRefs(data, null, RejectInviteMsg.class, "8");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }
    /**
     * Same as the previous method, but the registry is passed down to the stream constructor, so a
     * null registry ends in its requireNonNull check.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectInviteMsg.class, "9");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses a ByteString through PARSER in the same way as the ByteBuffer form.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyOneRefs(data, null, RejectInviteMsg.class, "10");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectInviteMsg.class, "11");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Parses the whole array as one message; trailing bytes are read as further fields, not
     * ignored.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyOneRefs(data, null, RejectInviteMsg.class, "12");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data);
    }
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        final Object proxy = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectInviteMsg.class, "13");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream sources go through parseWithIOException, which lets a real I/O failure surface as
     * IOException rather than as InvalidProtocolBufferException.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(InputStream input)
            throws IOException {
        final Object proxy = PatchProxy.applyOneRefs(input, null, RejectInviteMsg.class, "14");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        final Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectInviteMsg.class, "15");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length first, then exactly that many bytes. Several messages can therefore be
     * read one after another from one stream, whereas parseFrom(InputStream) reads to the end of
     * the stream.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseDelimitedFrom(
            InputStream input)
            throws IOException {
        final Object proxy = PatchProxy.applyOneRefs(input, null, RejectInviteMsg.class, "16");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        final Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectInviteMsg.class, "17");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, stopping at its end or at its current limit.
     */
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        final Object proxy = PatchProxy.applyOneRefs(input, null, RejectInviteMsg.class, "18");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static com.kwai.hisense.live.proto.common.RejectInviteMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        final Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectInviteMsg.class, "19");
        if (proxy != PatchProxyResult.class) {
            return (RejectInviteMsg) proxy;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The base class calls this for a fresh builder of this type; it returns the same result as
     * newBuilder().
     */
    public Builder newBuilderForType() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "20");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        final Object proxy = PatchProxy.apply(null, null, RejectInviteMsg.class, "21");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // toBuilder on the default instance skips the merge, so this returns an empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(com.kwai.hisense.live.proto.common.RejectInviteMsg prototype) {
        final Object proxy = PatchProxy.applyOneRefs(prototype, null, RejectInviteMsg.class, "22");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Copies only the prototype's non-default fields and its unknown fields, through
        // Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
        final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.class, "23");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // The default instance has nothing to copy, so it gets a plain new builder.
        return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
    }
    @Override
    public Builder newBuilderForType(final BuilderParent parent) {
        final Object proxy = PatchProxy.applyOneRefs(parent, this, RejectInviteMsg.class, "24");
        if (proxy != PatchProxyResult.class) {
            return (Builder) proxy;
        }
        // Creates a builder tied to a parent, so edits to it mark the enclosing builder as
        // changed.
        return new Builder(parent);
    }

    /**
     * Holds the same three values in mutable form. The user lives in one of two places: directly
     * in user_, or, once getUserBuilder or getUserFieldBuilder is called, inside userBuilder_ with
     * user_ set to null. Each user method branches on which of the two is active.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements
            // @@protoc_insertion_point(builder_implements:RejectInviteMsg)
            com.kwai.hisense.live.proto.common.RejectInviteMsgOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.rejectInviteMsgDescriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "1");
            if (proxy != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) proxy;
            }
            return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.rejectInviteMsgFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.kwai.hisense.live.proto.common.RejectInviteMsg.class, RejectInviteMsg.Builder.class);
        }

        // Construct using com.kwai.hisense.live.proto.common.RejectInviteMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * userBuilder_ is created only on demand by getUserFieldBuilder, not here.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RejectInviteMsg.Builder.class, "2")) {
                return;
            }
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets every field to the value a fresh builder has; super.clear also drops the unknown
         * fields.
         */
        public Builder clear() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "3");
            if (proxy != PatchProxyResult.class) {
                return (RejectInviteMsg.Builder) proxy;
            }
            super.clear();
            fromUserId_ = 0L;

            // The user is dropped in both modes. In field-builder mode the sub-builder is
            // discarded too, so the next getUserBuilder starts from the default user.
            if (userBuilder_ == null) {
                user_ = null;
            } else {
                user_ = null;
                userBuilder_ = null;
            }
            timeout_ = false;

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return com.kwai.hisense.live.proto.common.HisenseKlinkMsgProto.rejectInviteMsgDescriptor;
        }

        public RejectInviteMsg getDefaultInstanceForType() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "4");
            if (proxy != PatchProxyResult.class) {
                return (RejectInviteMsg) proxy;
            }
            return com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance();
        }

        /**
         * Returns the same result as buildPartial here: isInitialized is always true, so the
         * exception path is never taken.
         */
        public RejectInviteMsg build() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "5");
            if (proxy != PatchProxyResult.class) {
                return (RejectInviteMsg) proxy;
            }
            final RejectInviteMsg result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public RejectInviteMsg buildPartial() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "6");
            if (proxy != PatchProxyResult.class) {
                return (RejectInviteMsg) proxy;
            }
            // Copies the current values into a new message, so later scalar edits to this builder
            // do not reach it.
            RejectInviteMsg result = new com.kwai.hisense.live.proto.common.RejectInviteMsg(this);
            result.fromUserId_ = fromUserId_;
            if (userBuilder_ == null) {
                // Plain mode hands over the stored message as it is, null included, so absence
                // carries over.
                result.user_ = user_;
            } else {
                // Field-builder mode builds the nested user from the sub-builder's state at this
                // moment.
                result.user_ = userBuilder_.build();
            }
            result.timeout_ = timeout_;
            onBuilt();
            return result;
        }

        public Builder clone() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "7");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clone();
        }

        /**
         * Reflective path: the base class looks up the field in the accessor table and calls the
         * matching typed setter, for example setFromUserId for field 1.
         */
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            final Object proxy = PatchProxy.applyTwoRefs(field, value, this, RejectInviteMsg.Builder.class, "8");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.setField(field, value);
        }

        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            final Object proxy = PatchProxy.applyOneRefs(field, this, RejectInviteMsg.Builder.class, "9");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearField(field);
        }

        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            final Object proxy = PatchProxy.applyOneRefs(oneof, this, RejectInviteMsg.Builder.class, "10");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.clearOneof(oneof);
        }

        /**
         * Consults the hook only after PatchProxy.isSupport reports support; the int index is
         * boxed for the call.
         */
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(RejectInviteMsg.Builder.class)) {
                final Object proxy = PatchProxy.applyThreeRefs(field, index, value, this, RejectInviteMsg.Builder.class, "11");
                if (proxy != PatchProxyResult.class) {
                    return (Builder) proxy;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            final Object proxy = PatchProxy.applyTwoRefs(field, value, this, RejectInviteMsg.Builder.class, "12");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.addRepeatedField(field, value);
        }

        /**
         * Uses the typed merge when the source is this message type; otherwise the base class
         * merges by descriptor, field by field.
         */
        public Builder mergeFrom(Message other) {
            final Object proxy = PatchProxy.applyOneRefs(other, this, RejectInviteMsg.Builder.class, "13");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (other instanceof com.kwai.hisense.live.proto.common.RejectInviteMsg) {
                return mergeFrom((com.kwai.hisense.live.proto.common.RejectInviteMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: only non-default values in other overwrite this builder. A 0 id or a false
         * timeout in other therefore never clears a value already set here, and the user is merged
         * rather than replaced.
         */
        public Builder mergeFrom(com.kwai.hisense.live.proto.common.RejectInviteMsg other) {
            final Object proxy = PatchProxy.applyOneRefs(other, this, RejectInviteMsg.Builder.class, "14");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            // Identity shortcut: the default instance has nothing to merge, and returning early
            // also skips onChanged.
            if (other == com.kwai.hisense.live.proto.common.RejectInviteMsg.getDefaultInstance()) {
                return this;
            }
            if (other.getFromUserId() != 0L) {
                setFromUserId(other.getFromUserId());
            }

            if (other.hasUser()) {
                mergeUser(other.getUser());
            }

            if (other.getTimeout() != false) {
                setTimeout(other.getTimeout());
            }

            // The other message's unknown fields are merged into this builder's own set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is always ready to build.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a separate message and then merges it. On a parse error, the fields read
         * before the failure are still merged in the finally block, and the error is then
         * rethrown, unwrapped to IOException when it came from one.
         */
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            final Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, RejectInviteMsg.Builder.class, "15");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            com.kwai.hisense.live.proto.common.RejectInviteMsg parsedMessage = null;
            try {
                parsedMessage = RejectInviteMsg.PARSER.parsePartialFrom(
                        input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The stream constructor attached the partial message to the exception, so it is
                // recovered here for the merge below.
                parsedMessage = (com.kwai.hisense.live.proto.common.RejectInviteMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of field 1; buildPartial copies it across.
         */
        public long fromUserId_;

        public long getFromUserId() {
            return fromUserId_;
        }

        /**
         * Consults the hook only after isSupport, then stores the value. Any long is accepted, and
         * 0 makes the field absent on the wire.
         */
        public Builder setFromUserId(long value) {
            if (PatchProxy.isSupport(RejectInviteMsg.Builder.class)) {
                final Object proxy = PatchProxy.applyOneRefs(value, this, RejectInviteMsg.Builder.class, "16");
                if (proxy != PatchProxyResult.class) {
                    return (RejectInviteMsg.Builder) proxy;
                }
            }
            fromUserId_ = value;
            // onChanged tells a parent builder, if there is one, that this builder changed.
            onChanged();
            return this;
        }
        public Builder clearFromUserId() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "17");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            fromUserId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Plain-mode storage, where null means no user. Once userBuilder_ exists this stays null,
         * and the sub-builder owns the value.
         */
        public ProtoBriefUser user_ = null;
        public SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder> userBuilder_;
        /**
         * True in field-builder mode even if the sub-builder holds only default values, because
         * calling getUserBuilder alone creates it.
         */
        public boolean hasUser() {
            return userBuilder_ != null || user_ != null;
        }

        public ProtoBriefUser getUser() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "18");
            if (proxy != PatchProxyResult.class) {
                return (ProtoBriefUser) proxy;
            }
            if (userBuilder_ == null) {
                return user_ == null ? ProtoBriefUser.getDefaultInstance() : user_;
            } else {
                // Builds the sub-builder's current state, so edits made through getUserBuilder are
                // visible here.
                return userBuilder_.getMessage();
            }
        }

        /**
         * Replaces the user outright, unlike mergeUser. In plain mode a null argument is rejected
         * with NullPointerException.
         */
        public Builder setUser(ProtoBriefUser value) {
            final Object proxy = PatchProxy.applyOneRefs(value, this, RejectInviteMsg.Builder.class, "19");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (userBuilder_ == null) {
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
        /**
         * Builds builderForValue at call time, so later edits to that builder are not seen here.
         */
        public Builder setUser(ProtoBriefUser.Builder builderForValue) {
            final Object proxy = PatchProxy.applyOneRefs(builderForValue, this, RejectInviteMsg.Builder.class, "20");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (userBuilder_ == null) {
                user_ = builderForValue.build();
                onChanged();
            } else {
                userBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * Merges into any existing user field by field: fields set in value overwrite, and the
         * rest of the existing user stays. With no user yet, value is stored as it is.
         */
        public Builder mergeUser(ProtoBriefUser value) {
            final Object proxy = PatchProxy.applyOneRefs(value, this, RejectInviteMsg.Builder.class, "21");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (userBuilder_ == null) {
                if (user_ != null) {
                    // buildPartial skips the initialization check, so the merged user is stored
                    // without one.
                    user_ =
                            com.kwai.hisense.live.proto.common.ProtoBriefUser.newBuilder(user_).mergeFrom(value).buildPartial();
                } else {
                    user_ = value;
                }
                onChanged();
            } else {
                userBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Returns to plain mode with no user, discarding any sub-builder.
         */
        public Builder clearUser() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "22");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            if (userBuilder_ == null) {
                user_ = null;
                onChanged();
            } else {
                user_ = null;
                userBuilder_ = null;
            }

            return this;
        }

        /**
         * Switches to field-builder mode, seeding the sub-builder with the current user. Edits
         * through the returned builder show in later getUser and buildPartial calls.
         */
        public ProtoBriefUser.Builder getUserBuilder() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "23");
            if (proxy != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) proxy;
            }

            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        /**
         * Avoids building: returns the live sub-builder view when one exists, else the stored or
         * default user.
         */
        public com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder getUserOrBuilder() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "24");
            if (proxy != PatchProxyResult.class) {
                return (com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder) proxy;
            }

            if (userBuilder_ != null) {
                return userBuilder_.getMessageOrBuilder();
            } else {
                return user_ == null ?
                        com.kwai.hisense.live.proto.common.ProtoBriefUser.getDefaultInstance() : user_;
            }
        }
        /**
         * On the first call, creates userBuilder_ from the current user (the default if none),
         * with this builder as parent and the current clean flag. Later calls return the same
         * instance.
         */
        @SuppressWarnings("unchecked")
        public final SingleFieldBuilderV3<
                com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>
        getUserFieldBuilder() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "25");
            if (proxy != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) proxy;
            }
            if (userBuilder_ == null) {
                userBuilder_ = new SingleFieldBuilderV3<
                        com.kwai.hisense.live.proto.common.ProtoBriefUser, com.kwai.hisense.live.proto.common.ProtoBriefUser.Builder, com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder>(
                        getUser(),
                        getParentForChildren(),
                        isClean());
                // user_ is cleared as soon as the sub-builder exists, so only the sub-builder
                // holds the user value.
                user_ = null;
            }
            return userBuilder_;
        }

        /**
         * Builder copy of field 3; false means absent.
         */
        public boolean timeout_;

        public boolean getTimeout() {
            return timeout_;
        }

        /**
         * Consults the hook only after isSupport, as setFromUserId does; a false value leaves the
         * field off the wire.
         */
        public Builder setTimeout(boolean value) {
            if (PatchProxy.isSupport(RejectInviteMsg.Builder.class)) {
                final Object proxy = PatchProxy.applyOneRefs(value, this, RejectInviteMsg.Builder.class, "26");
                if (proxy != PatchProxyResult.class) {
                    return (RejectInviteMsg.Builder) proxy;
                }
            }
            timeout_ = value;
            onChanged();
            return this;
        }
        public Builder clearTimeout() {
            final Object proxy = PatchProxy.apply(null, this, RejectInviteMsg.Builder.class, "27");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            timeout_ = false;
            onChanged();
            return this;
        }
        /**
         * Replaces, rather than merges, the unknown fields that buildPartial carries into the
         * message.
         */
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            final Object proxy = PatchProxy.applyOneRefs(unknownFields, this, RejectInviteMsg.Builder.class, "28");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges the given set into the existing unknown fields; mergeFrom uses this for the
         * source message's set.
         */
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            final Object proxy = PatchProxy.applyOneRefs(unknownFields, this, RejectInviteMsg.Builder.class, "29");
            if (proxy != PatchProxyResult.class) {
                return (Builder) proxy;
            }
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:RejectInviteMsg)
    }
    /**
     * Shared empty message with every field at its default. toBuilder and mergeFrom compare
     * against it by identity to skip work.
     */
    public static final com.kwai.hisense.live.proto.common.RejectInviteMsg DEFAULT_INSTANCE;
    static {
        // Created in the static initializer, so it exists before any newBuilder or
        // getDefaultInstance call.
        DEFAULT_INSTANCE = new com.kwai.hisense.live.proto.common.RejectInviteMsg();
    }

    public static com.kwai.hisense.live.proto.common.RejectInviteMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser; every parseFrom and parseDelimitedFrom method uses this instance.
     */
    public static final Parser<RejectInviteMsg>
            PARSER = new AbstractParser<RejectInviteMsg>() {
        @Override
        public RejectInviteMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // getClass() here is the anonymous parser class, not RejectInviteMsg, and serves as
            // the hook's key.
            final Object proxy = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxy != PatchProxyResult.class) {
                return (RejectInviteMsg) proxy;
            }
            // Partial parse with no initialization check; the base parseFrom methods add that
            // check on top.
            return new RejectInviteMsg(input, extensionRegistry);
        }
    };

    public static Parser<RejectInviteMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<RejectInviteMsg> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public com.kwai.hisense.live.proto.common.RejectInviteMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
