/*
 * Holds a protobuf message with one optional nested ProtoBriefUser in field 1, plus any unknown
 * fields, and converts it to and from the protobuf wire format. Parsing runs through the static
 * PARSER, which calls the private stream constructor to read tags until the end of input.
 * Serialization goes through writeTo and getSerializedSize, with the size and hash code cached on
 * the instance after the first computation. The nested Builder keeps the user either as a plain
 * message or, once a sub-builder is requested, inside a SingleFieldBuilderV3, and buildPartial
 * copies whichever form is active into a new message. Many methods first ask PatchProxy for a
 * replacement result and return it when one is given.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances come from the parsing constructor, from DEFAULT_INSTANCE or from Builder.buildPartial.
 * A null user_ means field 1 is absent, which hasUser reports and getUser hides behind
 * ProtoBriefUser's default instance.
 */
public final class AddAdminMsg extends GeneratedMessageV3 implements AddAdminMsgOrBuilder {

    public static final long serialVersionUID = 0L;
    /**
     * Field number 1 is the number writeTo and computeMessageSize use, and together with wire type
     * 2 it forms tag 10, the only tag the parsing constructor decodes itself.
     */
    public static final int USER_FIELD_NUMBER = 1;
    /**
     * Null when the field was absent on the wire or never set. Readers should go through getUser,
     * which substitutes the default instance instead of returning null.
     */
    public ProtoBriefUser user_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized and 0
     * means not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial, which assigns user_ on the new message after this constructor
     * returns.
     */
    private AddAdminMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves user_ null. Used for DEFAULT_INSTANCE and as the first step of the parsing
     * constructor.
     */
    public AddAdminMsg() {
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Builder.getDescriptor and getDescriptorForType return this same static descriptor, so
     * reflection on the message and on its builder sees one schema.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.e3;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // PatchProxy is consulted first. Any result other than the PatchProxyResult.class sentinel
        // is returned in place of the body below, and the same pattern repeats in many methods in
        // this file.
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FieldAccessorTable) apply;
        }
        // Binds the reflective field accessors to this class and its Builder on first use, which
        // reflective getField and setField calls depend on.
        return HisenseKlinkMsgProto.f3.ensureFieldAccessorsInitialized(AddAdminMsg.class, AddAdminMsg.Builder.class);
    }

    @Override
    public boolean hasUser() {
        // Presence depends only on the reference, so a user explicitly set to an empty
        // ProtoBriefUser still counts as present.
        return this.user_ != null;
    }

    @Override
    public ProtoBriefUser getUser() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUser) apply;
        }
        ProtoBriefUser protoBriefUser = this.user_;
        // Never returns null. An absent field reads as the shared default instance, so callers
        // must use hasUser to tell "unset" from "set but empty".
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUserOrBuilder) apply;
        }
        // A built message has no separate builder view, so the message itself serves as the
        // OrBuilder.
        return getUser();
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields to check. The first call records 1 and returns true, and
        // every later call answers from the cache.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, AddAdminMsg.class, "4")) {
            return;
        }
        // Field 1 is written only when present, which keeps an unset user off the wire entirely.
        if (this.user_ != null) {
            output.writeMessage(1, getUser());
        }
        // Unknown fields are written after the known ones, so data from unrecognised tags survives
        // a parse followed by re-serialization.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // -1 marks an uncomputed size. For example, with no user and no unknown fields the sum
        // below is 0, and that 0 is cached so later calls skip the computation.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // computeMessageSize counts the tag, the length prefix and the nested message's bytes for
        // field 1.
        int newSize =
                (this.user_ != null ? 0 + CodedOutputStream.computeMessageSize(1, getUser()) : 0) + this.unknownFields.getSerializedSize();
        this.memoizedSize = newSize;
        return newSize;
    }

    @Override
    public boolean equals(final Object obj) {
        Object apply = PatchProxy.applyOneRefs(obj, this, AddAdminMsg.class, "6");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Equality requires matching user presence, equal users when present, and equal unknown
        // fields. Objects of other types are passed to the superclass comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AddAdminMsg)) {
            return super.equals(obj);
        }
        AddAdminMsg addAdminMsg = (AddAdminMsg) obj;
        boolean result = hasUser() == addAdminMsg.hasUser();
        if (hasUser()) {
            result = result && getUser().equals(addAdminMsg.getUser());
        }
        return result && this.unknownFields.equals(addAdminMsg.unknownFields);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 doubles as the "not computed" marker, so a hash that actually comes out as 0 is
        // recomputed on every call.
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        // Starts from the descriptor's hash so that different message types tend to hash
        // differently. Field 1 mixes in its number only when present, so an absent user and an
        // empty present user give different hashes, just as equals tells them apart.
        int hashCode = 779 + getDescriptor().hashCode();
        if (hasUser()) {
            hashCode = (((hashCode * 37) + 1) * 53) + getUser().hashCode();
        }
        hashCode = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * Every parseFrom overload hands the input to the shared PARSER. Malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static AddAdminMsg parseFrom(final ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(byteBuffer, null, AddAdminMsg.class, "8");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(byteBuffer);
    }

    public static AddAdminMsg parseFrom(final ByteBuffer byteBuffer, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(byteBuffer, extensionRegistryLite, null, AddAdminMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static AddAdminMsg parseFrom(final ByteString byteString) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(byteString, null, AddAdminMsg.class, "10");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(byteString);
    }

    public static AddAdminMsg parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(byteString, extensionRegistryLite, null, AddAdminMsg.class, "11");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static AddAdminMsg parseFrom(final byte[] bytes) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(bytes, null, AddAdminMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(bytes);
    }

    public static AddAdminMsg parseFrom(final byte[] bytes, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(bytes, extensionRegistryLite, null, AddAdminMsg.class, "13");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }

    /**
     * The stream overloads go through parseWithIOException, so an IOException from the stream
     * reaches the caller as an IOException rather than as a protocol error.
     */
    public static AddAdminMsg parseFrom(final InputStream inputStream) throws IOException {
        Object apply = PatchProxy.applyOneRefs(inputStream, null, AddAdminMsg.class, "14");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static AddAdminMsg parseFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, AddAdminMsg.class, "15");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream. At end of stream the delimited form returns null
     * instead of a message.
     */
    public static AddAdminMsg parseDelimitedFrom(final InputStream inputStream) throws IOException {
        Object apply = PatchProxy.applyOneRefs(inputStream, null, AddAdminMsg.class, "16");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static AddAdminMsg parseDelimitedFrom(final InputStream inputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(inputStream, extensionRegistryLite, null, AddAdminMsg.class, "17");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads from the current position of an already opened CodedInputStream, which the caller
     * keeps ownership of.
     */
    public static AddAdminMsg parseFrom(CodedInputStream input) throws IOException {
        Object apply = PatchProxy.applyOneRefs(input, null, AddAdminMsg.class, "18");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static AddAdminMsg parseFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Object apply = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, null, AddAdminMsg.class, "19");
        if (apply != PatchProxyResult.class) {
            return (AddAdminMsg) apply;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "20");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return newBuilder();
    }

    /**
     * Because DEFAULT_INSTANCE takes the shortcut in toBuilder, this yields an empty Builder with
     * user_ null.
     */
    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, AddAdminMsg.class, "21");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Equivalent to an empty Builder with every present field of the given message merged in.
     */
    public static Builder newBuilder(final AddAdminMsg addAdminMsg) {
        Object applyOneRefs = PatchProxy.applyOneRefs(addAdminMsg, null, AddAdminMsg.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(addAdminMsg);
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, AddAdminMsg.class, "23");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Merging the default instance would copy nothing, so it is skipped. Any other message is
        // copied into the new builder through mergeFrom.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(BuilderParent builderParent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(builderParent, this, AddAdminMsg.class, "24");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Passing the parent lets this builder notify an enclosing builder through onChanged when
        // it is edited.
        Builder builder = new Builder(builderParent);
        return builder;
    }

    public static AddAdminMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<AddAdminMsg> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<AddAdminMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public AddAdminMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private AddAdminMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        // Starts from an empty message so that an input with no field 1 leaves user_ null.
        this();
        // The registry must be non-null even though no extensions are read here.
        Objects.requireNonNull(extensionRegistryLite);
        UnknownFieldSet.Builder builderNewBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // readTag returns 0 at the end of the input, which falls through to done =
                    // true and ends the loop.
                    int tag = input.readTag();
                    if (tag != 0) {
                        // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2 = 10), the
                        // length-delimited form used by a nested message. Any other tag is stored
                        // among the unknown fields.
                        if (tag != 10) {
                            // A false return, for example on an end-group tag, falls through to
                            // done = true and stops parsing.
                            if (parseUnknownFieldProto3(input, builderNewBuilder, extensionRegistryLite, tag)) {
                                continue;
                            }
                        } else {
                            // Field 1 may appear more than once. A later occurrence is merged into
                            // the earlier one rather than replacing it, as protobuf requires for
                            // singular message fields.
                            ProtoBriefUser.Builder builderNewBuilder2 = null;
                            if (this.user_ != null) {
                                builderNewBuilder2 = this.user_.toBuilder();
                            }
                            ProtoBriefUser protoBriefUser = input.readMessage(ProtoBriefUser.parser(), extensionRegistryLite);
                            this.user_ = protoBriefUser;
                            if (builderNewBuilder2 != null) {
                                builderNewBuilder2.mergeFrom(protoBriefUser);
                                this.user_ = builderNewBuilder2.buildPartial();
                            }
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message travels with the exception, so callers such as
                    // Builder.mergeFrom can keep what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Plain I/O failures are wrapped so that this constructor throws a single
                    // exception type that carries the unfinished message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // The unknown fields gathered so far are attached even on failure, so the
                // unfinished message the catcher sees is complete up to the error.
                this.unknownFields = builderNewBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = builderNewBuilder.build();
        makeExtensionsImmutable();
    }

    /**
     * Shared empty instance with user_ null. getDefaultInstance, newBuilder, toBuilder and the
     * merge shortcut all compare against this exact reference.
     */
    public static final AddAdminMsg DEFAULT_INSTANCE = new AddAdminMsg();
    /**
     * parsePartialFrom builds through the parsing constructor and does no initialization check of
     * its own. The parseFrom wrappers of AbstractParser add that check.
     */
    public static final com.google.protobuf.Parser<AddAdminMsg> PARSER = new AbstractParser<AddAdminMsg>() {
        @Override
        public AddAdminMsg parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (AddAdminMsg) applyTwoRefs;
            }
            return new AddAdminMsg(codedInputStream, extensionRegistryLite);
        }
    };

    /**
     * Keeps field 1 in one of two forms. user_ holds a plain message until getUserFieldBuilder is
     * called, after which userBuilder_ owns the value and user_ is cleared. Each accessor checks
     * userBuilder_ first, so only one of the two is the live value at any time.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements AddAdminMsgOrBuilder {
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
        public ProtoBriefUser user_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.e3;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return HisenseKlinkMsgProto.f3.ensureFieldAccessorsInitialized(AddAdminMsg.class, AddAdminMsg.Builder.class);
        }

        /**
         * The constructors are private, so builders come only from newBuilder, toBuilder and
         * newBuilderForType.
         */
        private Builder() {
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear resets the unknown fields. Dropping userBuilder_ returns the builder to
            // plain-field mode, so the next setUser stores its value in user_.
            super.clear();
            if (this.userBuilder_ == null) {
                this.user_ = null;
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.e3;
        }

        @Override
        public AddAdminMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (AddAdminMsg) apply;
            }
            return AddAdminMsg.getDefaultInstance();
        }

        @Override
        public AddAdminMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (AddAdminMsg) apply;
            }
            // Same as buildPartial plus an initialization check. With no required fields, that
            // check passes for a freshly built message, whose cache starts at -1.
            AddAdminMsg addAdminMsgBuildPartial = buildPartial();
            if (addAdminMsgBuildPartial.isInitialized()) {
                return addAdminMsgBuildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(addAdminMsgBuildPartial);
        }

        @Override
        public AddAdminMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (AddAdminMsg) apply;
            }
            AddAdminMsg addAdminMsg = new AddAdminMsg(this);
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            // In builder mode the sub-builder is built now, so later edits through getUserBuilder
            // do not reach the returned message. In plain mode the stored message reference is
            // handed over directly.
            if (singleFieldBuilderV3 == null) {
                addAdminMsg.user_ = this.user_;
            } else {
                addAdminMsg.user_ = singleFieldBuilderV3.build();
            }
            // onBuilt lets the base builder track that its current state has been delivered, which
            // affects how later onChanged calls notify a parent.
            onBuilt();
            return addAdminMsg;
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
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "8");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(fieldDescriptor, this, Builder.class, "9");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearField(fieldDescriptor);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneofDescriptor, this, Builder.class, "10");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(fieldDescriptor, Integer.valueOf(i), obj, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(fieldDescriptor, i, obj);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(fieldDescriptor, obj, this, Builder.class, "12");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            return super.addRepeatedField(fieldDescriptor, obj);
        }

        @Override
        public Builder mergeFrom(Message message) {
            Object applyOneRefs = PatchProxy.applyOneRefs(message, this, Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Another AddAdminMsg takes the typed fast path. Any other message type falls back to
            // the reflective, descriptor-driven merge of the superclass.
            if (message instanceof AddAdminMsg) {
                return mergeFrom((AddAdminMsg) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(AddAdminMsg addAdminMsg) {
            Object applyOneRefs = PatchProxy.applyOneRefs(addAdminMsg, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the default instance would change nothing, so this returns early without
            // calling onChanged.
            if (addAdminMsg == AddAdminMsg.getDefaultInstance()) {
                return this;
            }
            // Only a present user is merged, so an absent one in the source never clears the user
            // already held here.
            if (addAdminMsg.hasUser()) {
                mergeUser(addAdminMsg.getUser());
            }
            mergeUnknownFields(addAdminMsg.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // There are no required fields, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(codedInputStream, extensionRegistryLite, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            AddAdminMsg addAdminMsg = null;
            try {
                try {
                    // If parsing fails part way, the unfinished message carried by the exception
                    // is still merged before the error is rethrown, so fields read before the
                    // fault stay in this builder.
                    AddAdminMsg addAdminMsg2 = (AddAdminMsg) AddAdminMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    if (addAdminMsg2 != null) {
                        mergeFrom(addAdminMsg2);
                    }
                    return this;
                } catch (InvalidProtocolBufferException e) {
                    addAdminMsg = (AddAdminMsg) e.getUnfinishedMessage();
                    // unwrapIOException rethrows the underlying IOException when an I/O error
                    // caused the failure, and otherwise the protocol exception itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                if (addAdminMsg != null) {
                    mergeFrom(addAdminMsg);
                }
                throw t;
            }
        }

        @Override
        public boolean hasUser() {
            // Also true in builder mode for a field that was never set. For example, calling
            // getUserBuilder on an empty builder makes hasUser true, and buildPartial then stores
            // an empty ProtoBriefUser.
            return (this.userBuilder_ == null && this.user_ == null) ? false : true;
        }

        @Override
        public ProtoBriefUser getUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.user_;
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            // In builder mode the sub-builder produces the current message, reflecting any edits
            // made through getUserBuilder.
            return singleFieldBuilderV3.getMessage();
        }

        public Builder setUser(ProtoBriefUser protoBriefUser) {
            Object applyOneRefs = PatchProxy.applyOneRefs(protoBriefUser, this, Builder.class, "17");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Null is rejected here only in plain mode. In builder mode the value goes
                // straight to setMessage.
                Objects.requireNonNull(protoBriefUser);
                this.user_ = protoBriefUser;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(protoBriefUser);
            }
            return this;
        }

        public Builder setUser(ProtoBriefUser.Builder builder) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builder, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The given builder is built immediately, so later changes to that builder do not
                // affect this one.
                this.user_ = builder.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builder.build());
            }
            return this;
        }

        public Builder mergeUser(ProtoBriefUser protoBriefUser) {
            Object applyOneRefs = PatchProxy.applyOneRefs(protoBriefUser, this, Builder.class, "19");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser2 = this.user_;
                if (protoBriefUser2 != null) {
                    // With a user already present, the new one is merged field by field into a
                    // copy of the old one, using buildPartial so no initialization check runs.
                    // With none present, the argument is adopted as it is.
                    this.user_ = ProtoBriefUser.newBuilder(protoBriefUser2).mergeFrom(protoBriefUser).buildPartial();
                } else {
                    this.user_ = protoBriefUser;
                }
                onChanged();
            } else {
                singleFieldBuilderV3.mergeFrom(protoBriefUser);
            }
            return this;
        }

        public Builder clearUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "20");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Either branch leaves the builder in plain mode with no user, so hasUser becomes
            // false and buildPartial stores null.
            if (this.userBuilder_ == null) {
                this.user_ = null;
                onChanged();
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) apply;
            }
            // Calling this switches field 1 to builder mode until clear or clearUser runs. It
            // counts as a change because the caller may edit the returned sub-builder.
            onChanged();
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "22");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 =
                    this.userBuilder_;
            if (singleFieldBuilderV3 != null) {
                // In builder mode this returns the sub-builder's live view, which shows edits that
                // have not been built yet.
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.user_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "23");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            if (this.userBuilder_ == null) {
                // The sub-builder is seeded with getUser(), so an unset field starts as the
                // default instance. getParentForChildren links it so that its edits mark this
                // builder changed. user_ is then nulled because userBuilder_ now owns the value.
                this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                this.user_ = null;
            }
            return this.userBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "24");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Replaces all unknown fields using the base class's proto3 setter.
            return super.setUnknownFieldsProto3(unknownFieldSet);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFieldSet, this, Builder.class, "25");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merges the given unknown fields into those already held rather than replacing them.
            // mergeFrom(AddAdminMsg) relies on this to keep both sets.
            return super.mergeUnknownFields(unknownFieldSet);
        }
    }
}
