/*
 * Represents a three-field protobuf message and converts it to and from the protobuf wire format.
 * The fields are a 64-bit from-user id (field 1), a nested ProtoBriefUser (field 2) and a timeout
 * flag (field 3). Every static parseFrom and parseDelimitedFrom overload ends in PARSER, whose
 * parsePartialFrom runs the stream-reading constructor; writeTo and getSerializedSize produce and
 * measure the encoded bytes. The nested Builder collects values, and its buildPartial copies them
 * into a new message through the builder constructor. Most methods first call PatchProxy with
 * their class and an index string, and any result other than the PatchProxyResult.class sentinel
 * is returned in place of the method body.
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

/**
 * Instances come from the parsing constructor, from Builder.buildPartial, or as DEFAULT_INSTANCE.
 * A field that was never set keeps 0, false or null, and those values are what the getters,
 * writeTo and equals treat as absent.
 */
public final class RejectPseudoSingerOpenMicMsg extends GeneratedMessageV3
        implements RejectPseudoSingerOpenMicMsgOrBuilder {
    /**
     * The wire field numbers are 1 for fromUserId, 2 for user and 3 for timeout. The parser's tags
     * 8, 18 and 24 follow from them: the field number shifted left three bits, plus wire type 0
     * for varints or 2 for a length-delimited nested message.
     */
    public static final int FROM_USER_ID_FIELD_NUMBER = 1;
    public static final int TIMEOUT_FIELD_NUMBER = 3;
    public static final int USER_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    /**
     * Shared empty message. toBuilder returns a plain new Builder for this exact object without
     * merging, and Builder.mergeFrom returns at once when it is handed this object.
     */
    public static final RejectPseudoSingerOpenMicMsg DEFAULT_INSTANCE = new RejectPseudoSingerOpenMicMsg();
    /**
     * Every static parse method goes through this parser, and its only path to a message is the
     * private stream-reading constructor.
     */
    public static final Parser<RejectPseudoSingerOpenMicMsg> PARSER = new AbstractParser<RejectPseudoSingerOpenMicMsg>() {

        @Override
        public RejectPseudoSingerOpenMicMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // A non-sentinel PatchProxy result replaces the parsed message; otherwise the bytes
            // are decoded below.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
            }
            return new RejectPseudoSingerOpenMicMsg(input, extensionRegistry);
        }
    };
    /**
     * A value of 0 means unset: writeTo and getSerializedSize skip it, and Builder.mergeFrom does
     * not copy it over an existing value.
     */
    public long fromUserId_;
    /**
     * Caches the isInitialized answer: -1 means not yet computed and 1 means true. In the code
     * shown it is only ever set to -1 or 1.
     */
    public byte memoizedIsInitialized;
    public boolean timeout_;
    /**
     * Null means the user field is absent: hasUser tests this reference, and getUser substitutes
     * ProtoBriefUser's default instance.
     */
    public ProtoBriefUser user_;

    /**
     * Used only by Builder.buildPartial, which assigns the three field values after this
     * constructor returns.
     */
    private RejectPseudoSingerOpenMicMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Also runs first in the parsing constructor through this(), so a stream that lacks a field
     * leaves it at 0, false or null.
     */
    public RejectPseudoSingerOpenMicMsg() {
        this.memoizedIsInitialized = -1;
        this.fromUserId_ = 0;
        this.timeout_ = false;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) apply;
        }
        // Binds this class and its Builder to the shared accessor table so descriptor-based
        // reflection calls can reach the fields.
        return HisenseKlinkMsgProto.rejectPseudoSingerOpenMicMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RejectPseudoSingerOpenMicMsg.class, Builder.class);
    }

    /**
     * Reads tags until the end of input (tag 0) or an end-group tag. Known fields are stored
     * directly, and every other field is kept in an UnknownFieldSet so that writeTo can emit it
     * again.
     */
    private RejectPseudoSingerOpenMicMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        boolean done = false;
        // A null extensionRegistry skips the whole loop and ends in the NullPointerException at
        // the bottom, before any bytes are read.
        if (extensionRegistry != null) {
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            while (!done) {
                try {
                    try {
                        // readTag returns 0 at the end of the input, which is the normal way this
                        // loop ends.
                        int readTag = input.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            // Tag 8 is field 1 as a varint. If the field appears twice, the later
                            // value overwrites the earlier one.
                            this.fromUserId_ = input.readUInt64();
                        } else if (readTag == 18) {
                            // Tag 18 is field 2. When a user was already read, the new occurrence
                            // is merged into a builder of the earlier one instead of replacing it,
                            // so fields from both occurrences survive.
                            ProtoBriefUser.Builder builder = null;
                            ProtoBriefUser protoBriefUser = this.user_;
                            if (protoBriefUser != null) {
                                builder = protoBriefUser.toBuilder();
                            }
                            this.user_ = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            if (builder != null) {
                                builder.mergeFrom(this.user_);
                                this.user_ = builder.buildPartial();
                            }
                        } else if (readTag == 24) {
                            // Tag 24 is field 3 read as a varint boolean. As with field 1, the
                            // last occurrence wins.
                            this.timeout_ = input.readBool();
                        } else if (!parseUnknownFieldProto3(input, newBuilder, extensionRegistry, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception, so
                        // Builder.mergeFrom can still keep the fields read before the error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // A plain IOException is wrapped so that callers only see
                        // InvalidProtocolBufferException carrying the unfinished message.
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable t) {
                    // The unknown fields gathered so far are stored even on failure, so the
                    // unfinished message handed out with the exception also carries them.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            // On a normal end the collected unknown fields are fixed onto the message before the
            // constructor returns.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
            return;
        }
        throw new NullPointerException();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.rejectPseudoSingerOpenMicMsgDescriptor;
    }

    public static RejectPseudoSingerOpenMicMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RejectPseudoSingerOpenMicMsg> parser() {
        return PARSER;
    }

    @Override
    public RejectPseudoSingerOpenMicMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<RejectPseudoSingerOpenMicMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public long getFromUserId() {
        return this.fromUserId_;
    }

    /**
     * Only the parser, buildPartial or the field's own storage can make this true; a message built
     * without setting a user reports false.
     */
    @Override
    public boolean hasUser() {
        return this.user_ != null;
    }

    /**
     * Never returns null: an absent user yields ProtoBriefUser's default instance, so hasUser is
     * the only way to tell absence from an empty user.
     */
    @Override
    public ProtoBriefUser getUser() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUser) apply;
        }
        ProtoBriefUser protoBriefUser = this.user_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    /**
     * The message form is read-only, so this simply returns getUser.
     */
    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) apply;
        }
        return getUser();
    }

    @Override
    public boolean getTimeout() {
        return this.timeout_;
    }

    /**
     * There are no required fields, so the first call stores 1 and every later call returns true
     * from the cache.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in number order, skipping values equal to their defaults. For example,
     * fromUserId 5 with timeout true and no user gives the bytes 08 05 18 01.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, RejectPseudoSingerOpenMicMsg.class, "4")) {
            long fromUserId = this.fromUserId_;
            if (fromUserId != 0) {
                output.writeUInt64(1, fromUserId);
            }
            // The user is written whenever the reference is present, even if that user holds only
            // default values. The message is then still encoded, as tag 18 followed by a zero
            // length.
            if (this.user_ != null) {
                output.writeMessage(2, getUser());
            }
            boolean timeout = this.timeout_;
            if (timeout) {
                output.writeBool(3, timeout);
            }
            // Unknown fields kept from parsing are written last, so bytes the parser did not
            // recognise come out again.
            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Must count exactly what writeTo emits, because writeMessage for a parent message uses this
     * size as the length prefix.
     */
    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // -1 means not yet computed. The cached value is not reset by anything shown here, so it
        // relies on fields not changing after the first call.
        int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size = 0;
        long fromUserId = this.fromUserId_;
        // With the example from writeTo, computeUInt64Size(1, 5) is 2 (one tag byte, one value
        // byte) and computeBoolSize(3, true) is 2, giving 4 plus the unknown-field bytes.
        if (fromUserId != 0) {
            size = 0 + CodedOutputStream.computeUInt64Size(1, fromUserId);
        }
        if (this.user_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getUser());
        }
        boolean timeout = this.timeout_;
        if (timeout) {
            size += CodedOutputStream.computeBoolSize(3, timeout);
        }
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this,
                RejectPseudoSingerOpenMicMsg.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Runs after the PatchProxy check, so an identical reference is still passed to the proxy
        // first.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RejectPseudoSingerOpenMicMsg)) {
            // Any other type, including null, is passed to the superclass equals.
            return super.equals(obj);
        }
        RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMicMsg = (RejectPseudoSingerOpenMicMsg) obj;
        // hasUser is compared first, so an absent user and a present but empty user are unequal
        // even though getUser returns equal values for both.
        if (getFromUserId() != rejectPseudoSingerOpenMicMsg.getFromUserId() || hasUser() != rejectPseudoSingerOpenMicMsg.hasUser()) {
            return false;
        }
        // Compares the user only when both sides have one, then the timeout flag and the unknown
        // fields.
        if ((!hasUser() || getUser().equals(rejectPseudoSingerOpenMicMsg.getUser())) && getTimeout() == rejectPseudoSingerOpenMicMsg.getTimeout() && this.unknownFields.equals(rejectPseudoSingerOpenMicMsg.unknownFields)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 means not yet computed. A hash that happens to work out to 0 is therefore recomputed
        // on every call.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash, then for each field multiplies in its field number
        // and adds the hash of its value. The user step is skipped when the user is absent, which
        // keeps the result consistent with equals.
        int hashCode = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getFromUserId());
        if (hasUser()) {
            hashCode = (((hashCode * 37) + 2) * 53) + getUser().hashCode();
        }
        // The timeout and the unknown fields are always mixed in, even when timeout is false and
        // no unknown fields exist.
        int result = (((((hashCode * 37) + 3) * 53) + Internal.hashBoolean(getTimeout())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = result;
        return result;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads hand the data straight to PARSER and report
     * malformed input as InvalidProtocolBufferException.
     */
    public static RejectPseudoSingerOpenMicMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RejectPseudoSingerOpenMicMsg.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "9");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RejectPseudoSingerOpenMicMsg.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "11");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, RejectPseudoSingerOpenMicMsg.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return PARSER.parseFrom(data);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, so I/O failures reach the caller as
     * IOException rather than being wrapped.
     */
    public static RejectPseudoSingerOpenMicMsg parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RejectPseudoSingerOpenMicMsg.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another on the same stream.
     */
    public static RejectPseudoSingerOpenMicMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RejectPseudoSingerOpenMicMsg.class, "16");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RejectPseudoSingerOpenMicMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "17");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, RejectPseudoSingerOpenMicMsg.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyOneRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RejectPseudoSingerOpenMicMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RejectPseudoSingerOpenMicMsg.class, "19");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (RejectPseudoSingerOpenMicMsg) applyTwoRefs;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "20");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Gives the same kind of empty Builder as the static newBuilder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, RejectPseudoSingerOpenMicMsg.class, "21");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Goes through DEFAULT_INSTANCE.toBuilder, which takes the no-merge branch and returns a
        // plain new Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(RejectPseudoSingerOpenMicMsg prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, RejectPseudoSingerOpenMicMsg.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Copies the prototype in with mergeFrom, so its defaults do not overwrite anything and
        // its unknown fields are carried over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this,
                RejectPseudoSingerOpenMicMsg.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // The parent is told about changes through onChanged, which lets this builder sit inside
        // an enclosing builder.
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, RejectPseudoSingerOpenMicMsg.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Merging the default instance would change nothing, so a new Builder is returned
        // directly.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Holds the user either as a finished message in user_ or inside userBuilder_. Once
     * getUserFieldBuilder has created userBuilder_, user_ stays null and every user read and write
     * goes through the field builder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder>
            implements RejectPseudoSingerOpenMicMsgOrBuilder {
        public long fromUserId_;
        public boolean timeout_;
        /**
         * Created lazily by getUserFieldBuilder. Once it exists it, not user_, is the one holder
         * of the user value.
         */
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder>
                userBuilder_;
        /**
         * Only used while userBuilder_ is null. Null here with no field builder means the user is
         * absent.
         */
        public ProtoBriefUser user_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.rejectPseudoSingerOpenMicMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) apply;
            }
            return HisenseKlinkMsgProto.rejectPseudoSingerOpenMicMsgFieldAccessorTable.ensureFieldAccessorsInitialized(RejectPseudoSingerOpenMicMsg.class, Builder.class);
        }

        /**
         * Starts with all three fields at their defaults; the empty user_ is set explicitly.
         */
        private Builder() {
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        /**
         * Same as the no-argument constructor, but linked to an enclosing builder so changes can
         * reach it.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Only reads the flag; no nested field builders are created eagerly.
            boolean alwaysUseFieldBuilders = RejectPseudoSingerOpenMicMsg.alwaysUseFieldBuilders;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets the state kept by the superclass, such as unknown fields, before the three
            // fields below are reset.
            super.clear();
            this.fromUserId_ = 0;
            // Both branches null user_. When a field builder exists it is also dropped, so the
            // next getUserBuilder call starts from the default user.
            if (this.userBuilder_ == null) {
                this.user_ = null;
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            this.timeout_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.rejectPseudoSingerOpenMicMsgDescriptor;
        }

        @Override
        public RejectPseudoSingerOpenMicMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (RejectPseudoSingerOpenMicMsg) apply;
            }
            return RejectPseudoSingerOpenMicMsg.getDefaultInstance();
        }

        /**
         * isInitialized always answers true for this message, so build returns the buildPartial
         * result unchanged.
         */
        @Override
        public RejectPseudoSingerOpenMicMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (RejectPseudoSingerOpenMicMsg) apply;
            }
            RejectPseudoSingerOpenMicMsg buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Makes a new message through the builder constructor and copies the three fields into it.
         * The builder stays usable afterwards.
         */
        @Override
        public RejectPseudoSingerOpenMicMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RejectPseudoSingerOpenMicMsg) apply;
            }
            RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMicMsg = new RejectPseudoSingerOpenMicMsg(this);
            rejectPseudoSingerOpenMicMsg.fromUserId_ = this.fromUserId_;
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            // Without a field builder the stored user reference is shared with the new message as
            // it is; with one, the field builder builds the user.
            if (singleFieldBuilderV3 == null) {
                rejectPseudoSingerOpenMicMsg.user_ = this.user_;
            } else {
                rejectPseudoSingerOpenMicMsg.user_ = singleFieldBuilderV3.build();
            }
            rejectPseudoSingerOpenMicMsg.timeout_ = this.timeout_;
            // Tells the builder that a message has been built from it, as the superclass expects
            // after every build.
            onBuilt();
            return rejectPseudoSingerOpenMicMsg;
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            return super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this,
                    Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this,
                    Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this,
                    Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // The proxy is asked only when PatchProxy.isSupport returns true, so the int index is
            // boxed only in that case.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index),
                        value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this,
                    Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this,
                    Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Messages of this exact type take the typed field-by-field merge below; any other
            // Message goes to the superclass's generic merge.
            if (other instanceof RejectPseudoSingerOpenMicMsg) {
                return mergeFrom((RejectPseudoSingerOpenMicMsg) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Copies only values that differ from their defaults. For example, merging fromUserId 0
         * and timeout false into a builder holding 7 and true leaves both 7 and true in place.
         */
        public Builder mergeFrom(RejectPseudoSingerOpenMicMsg other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this,
                    Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // The comparison is by reference, so only the shared DEFAULT_INSTANCE is skipped. An
            // empty message built separately still runs the steps below, which then only merge its
            // unknown fields and call onChanged.
            if (other == RejectPseudoSingerOpenMicMsg.getDefaultInstance()) {
                return this;
            }
            if (other.getFromUserId() != 0) {
                setFromUserId(other.getFromUserId());
            }
            // The user is merged field by field through mergeUser rather than replaced.
            if (other.hasUser()) {
                mergeUser(other.getUser());
            }
            if (other.getTimeout()) {
                setTimeout(other.getTimeout());
            }
            // Unknown fields from other are added to the ones already held, not swapped for them.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Returns true unconditionally, since no field of this message is required.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a complete message and merges it in, so fields already in the builder keep their
         * values unless the stream carries non-default ones.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this,
                    Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            RejectPseudoSingerOpenMicMsg rejectPseudoSingerOpenMicMsg = null;
            RejectPseudoSingerOpenMicMsg parsePartialFrom;
            try {
                try {
                    parsePartialFrom = RejectPseudoSingerOpenMicMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The fields read before the failure are taken from the exception and merged
                    // before it is rethrown, so the builder keeps that partial data.
                    rejectPseudoSingerOpenMicMsg = (RejectPseudoSingerOpenMicMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                if (rejectPseudoSingerOpenMicMsg != null) {
                    mergeFrom(rejectPseudoSingerOpenMicMsg);
                }
                throw t;
            }
            // Merges the parsed message only after parsing finished without an exception.
            if (parsePartialFrom != null) {
                mergeFrom(parsePartialFrom);
            }
            return this;
        }

        @Override
        public long getFromUserId() {
            return this.fromUserId_;
        }

        /**
         * Any long is accepted, and 0 makes the field count as unset when written. The proxy is
         * consulted only when PatchProxy.isSupport is true, so the value is boxed only then.
         */
        public Builder setFromUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Long.valueOf(value), this,
                        Builder.class, "16");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.fromUserId_ = value;
            onChanged();
            return this;
        }

        public Builder clearFromUserId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.fromUserId_ = 0;
            onChanged();
            return this;
        }

        /**
         * True if either holder is present. After getUserFieldBuilder has run, this stays true
         * until clear or clearUser drops the field builder.
         */
        @Override
        public boolean hasUser() {
            if (this.userBuilder_ == null && this.user_ == null) {
                return false;
            }
            return true;
        }

        /**
         * Reads from the field builder when one exists. Otherwise it returns user_, or the default
         * user when none is set, so it never returns null.
         */
        @Override
        public ProtoBriefUser getUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "18");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                    ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.user_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return singleFieldBuilderV3.getMessage();
        }

        /**
         * Without a field builder a null value throws NullPointerException. With a field builder
         * the value is passed to setMessage unchecked.
         */
        public Builder setUser(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this,
                    Builder.class, "19");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                    ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (value != null) {
                    this.user_ = value;
                    onChanged();
                } else {
                    throw new NullPointerException();
                }
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        /**
         * Builds the given builder at the moment of the call, so later changes to builderForValue
         * do not reach this field.
         */
        public Builder setUser(ProtoBriefUser.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue,
                    this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                    ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                this.user_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * When a user is already stored, the two are merged into a new user in which set fields of
         * value win. When none is stored, value is adopted as it is.
         */
        public Builder mergeUser(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this,
                    Builder.class, "21");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                    ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.user_;
                if (protoBriefUser != null) {
                    this.user_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    this.user_ = value;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        /**
         * Leaves the field absent, so hasUser becomes false and getUser returns the default user.
         */
        public Builder clearUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            if (this.userBuilder_ == null) {
                this.user_ = null;
                onChanged();
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        /**
         * Creating the field builder moves the current user into it. onChanged is called first
         * because the caller may change the user through the returned builder.
         */
        public ProtoBriefUser.Builder getUserBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) apply;
            }
            onChanged();
            return (ProtoBriefUser.Builder) getUserFieldBuilder().getBuilder();
        }

        /**
         * Returns the field builder's live view when one exists, so callers can see edits made
         * through getUserBuilder.
         */
        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "24");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                    ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.user_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        /**
         * On first use the field builder is seeded with the current user (or the default one), and
         * user_ is nulled so the field builder is the only holder from then on.
         */
        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder,
                ProtoBriefUserOrBuilder> getUserFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.userBuilder_ == null) {
                // isClean tells the field builder whether this builder currently has unreported
                // changes, which decides how it passes its own changes up to this builder.
                this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                this.user_ = null;
            }
            return this.userBuilder_;
        }

        @Override
        public boolean getTimeout() {
            return this.timeout_;
        }

        /**
         * The proxy check boxes the flag only when PatchProxy.isSupport is true. A false value is
         * skipped when the message is written.
         */
        public Builder setTimeout(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Boolean.valueOf(value), this,
                        Builder.class, "26");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.timeout_ = value;
            onChanged();
            return this;
        }

        /**
         * Resets to false, which writeTo and getSerializedSize treat as absent.
         */
        public Builder clearTimeout() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            this.timeout_ = false;
            onChanged();
            return this;
        }

        /**
         * Replaces the unknown fields through the proto3 variant of the superclass setter.
         */
        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this,
                    Builder.class, "28");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Adds the given unknown fields to those already held; the typed mergeFrom relies on this
         * to carry over another message's unknown fields.
         */
        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this,
                    Builder.class, "29");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
