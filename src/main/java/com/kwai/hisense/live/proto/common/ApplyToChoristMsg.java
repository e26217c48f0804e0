/*
 * Implements a protobuf message with a string field 1 (pickId) and a nested ProtoBriefUser field
 * 2, together with its Builder, its parser and static parseFrom entry points. Incoming bytes go
 * through PARSER into the private stream constructor, which reads tags into the two fields and
 * keeps unrecognised ones as unknown fields. Outgoing bytes go through getSerializedSize and
 * writeTo, which skip fields holding their default. The Builder gathers values from setters, other
 * messages or streams, and buildPartial copies them into a new message. Nearly every method first
 * calls PatchProxy and, when it returns anything other than the PatchProxyResult.class sentinel,
 * returns that value instead of running its own body.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

/**
 * Instances are filled either by the parsing constructor or by Builder.buildPartial; size and hash
 * code are cached on first use, so the fields must not change after either has been read.
 */
public final class ApplyToChoristMsg extends GeneratedMessageV3 implements ApplyToChoristMsgOrBuilder {
    /**
     * Field numbers on the wire: with length-delimited wire type 2 they give tags (1 << 3) | 2 =
     * 10 and (2 << 3) | 2 = 18, the values the parsing constructor matches.
     */
    public static final int PICK_ID_FIELD_NUMBER = 1;
    public static final int USER_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0;
    /**
     * Three-state cache for isInitialized: -1 not yet computed, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a UTF-8 ByteString; the getters convert on demand and store the
     * converted form back, and volatile lets other threads see that cached form.
     */
    public volatile Object pickId_;
    /**
     * Null means the user field is absent; hasUser, getSerializedSize and writeTo all test this
     * reference directly, while getUser substitutes the default instance.
     */
    public ProtoBriefUser user_;
    /**
     * Empty message shared by newBuilder, toBuilder and Builder.mergeFrom, which compare against
     * it by identity to skip copying.
     */
    public static final ApplyToChoristMsg DEFAULT_INSTANCE = new ApplyToChoristMsg();
    public static final Parser<ApplyToChoristMsg> PARSER = new AbstractParser<ApplyToChoristMsg>() {
        @Override
        public ApplyToChoristMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // A non-sentinel result from PatchProxy replaces the parse; otherwise the private
            // stream constructor reads the whole message.
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : new ApplyToChoristMsg(input, extensionRegistry);
        }
    };

    public static ApplyToChoristMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Each parseFrom overload forwards to PARSER; those given an extension registry pass it on so
     * nested messages can resolve extensions.
     */
    public static ApplyToChoristMsg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ApplyToChoristMsg.class, "10");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : PARSER.parseFrom(data);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.applyToChoristMsgDescriptor;
    }

    public static Parser<ApplyToChoristMsg> parser() {
        return PARSER;
    }

    /**
     * Backs reflective field access; ensureFieldAccessorsInitialized binds the descriptor's fields
     * to this class and Builder on first call.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "1");
        return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.applyToChoristMsgFieldAccessorTable.ensureFieldAccessorsInitialized(ApplyToChoristMsg.class, Builder.class);
    }

    public static ApplyToChoristMsg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToChoristMsg.class, "11");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, ApplyToChoristMsg.class, "23");
        // toBuilder on DEFAULT_INSTANCE returns a fresh empty Builder without any merge.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    public static ApplyToChoristMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ApplyToChoristMsg.class, "12");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : PARSER.parseFrom(data);
    }

    public static Builder newBuilder(ApplyToChoristMsg prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, ApplyToChoristMsg.class, "24");
        // Starts from an empty builder and merges the prototype, so only its non-default fields,
        // its user and its unknown fields are copied.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ApplyToChoristMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToChoristMsg.class, "13");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    public static ApplyToChoristMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ApplyToChoristMsg.class, "14");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : PARSER.parseFrom(data);
    }

    public static ApplyToChoristMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ApplyToChoristMsg.class, "15");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException reports stream read failures as IOException instead of wrapping them in
     * InvalidProtocolBufferException.
     */
    public static ApplyToChoristMsg parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ApplyToChoristMsg.class, "16");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ApplyToChoristMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToChoristMsg.class, "17");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Delimited parsing first reads a varint length prefix and stops there, so several messages
     * can be read one after another from the same stream.
     */
    public static ApplyToChoristMsg parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ApplyToChoristMsg.class, "18");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ApplyToChoristMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToChoristMsg.class, "19");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ApplyToChoristMsg parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ApplyToChoristMsg.class, "20");
        return applyOneRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyOneRefs : GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ApplyToChoristMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ApplyToChoristMsg.class, "21");
        return applyTwoRefs != PatchProxyResult.class ? (ApplyToChoristMsg) applyTwoRefs : GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "22");
        return apply != PatchProxyResult.class ? (Builder) apply : newBuilder();
    }

    @Override
    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "25");
        if (apply != PatchProxyResult.class) {
            return (Builder) apply;
        }
        // Nothing to copy from the default instance, so the merge is skipped.
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        // Merging into a fresh builder copies pickId only if non-empty and user only if present,
        // matching proto3 default semantics.
        return new Builder().mergeFrom(this);
    }

    /**
     * Used by buildPartial, which assigns pickId_ and user_ right after this constructor returns.
     */
    private ApplyToChoristMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, ApplyToChoristMsg.class, "26");
        // A builder tied to a parent notifies that parent when it changes, so nested builders stay
        // in sync.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(parent);
    }

    /**
     * Default state: pickId empty and user_ left null, meaning no user.
     */
    public ApplyToChoristMsg() {
        this.pickId_ = "";
    }

    /**
     * Keeps user in one of two forms: a plain message in user_, or a SingleFieldBuilderV3 in
     * userBuilder_. Once userBuilder_ exists, user_ is set to null and every user read and write
     * goes through the field builder.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ApplyToChoristMsgOrBuilder {
        /**
         * Same String-or-ByteString representation as the message field, converted lazily by
         * getPickId and getPickIdBytes.
         */
        public Object pickId_;
        public SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> userBuilder_;
        public ProtoBriefUser user_;

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.applyToChoristMsgDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) apply : HisenseKlinkMsgProto.applyToChoristMsgFieldAccessorTable.ensureFieldAccessorsInitialized(ApplyToChoristMsg.class, Builder.class);
        }

        @Override
        public Builder clone() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "7");
            return apply != PatchProxyResult.class ? (Builder) apply : super.clone();
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            // Messages of another type are merged reflectively by the superclass, field by
            // matching field descriptor.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : other instanceof ApplyToChoristMsg ? mergeFrom((ApplyToChoristMsg) other) : super.mergeFrom(other);
        }

        @Override
        public Builder clear() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // super.clear() resets the unknown fields before the two declared fields are reset
            // here.
            super.clear();
            this.pickId_ = "";
            // Both branches clear user_; in the second, dropping userBuilder_ also detaches any
            // ProtoBriefUser.Builder previously handed out by getUserBuilder.
            if (this.userBuilder_ == null) {
                this.user_ = null;
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        private Builder() {
            this.pickId_ = "";
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            ApplyToChoristMsg applyToChoristMsg = null;
            ApplyToChoristMsg applyToChoristMsgParsePartialFrom;
            try {
                try {
                    // The stream is parsed into a separate message first and then merged, so
                    // fields read from the stream combine with what this builder already holds
                    // rather than replacing it wholesale.
                    applyToChoristMsgParsePartialFrom = ApplyToChoristMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message carries the fields decoded before the error;
                    // unwrapIOException rethrows the underlying IOException when an I/O failure
                    // was the cause.
                    applyToChoristMsg = (ApplyToChoristMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // keep whatever was parsed before the failure
                if (applyToChoristMsg != null) {
                    mergeFrom(applyToChoristMsg);
                }
                throw th;
            }
            // A successful parse is merged with proto3 rules: an empty pickId leaves the current
            // value, and a present user is merged field by field.
            if (applyToChoristMsgParsePartialFrom != null) {
                mergeFrom(applyToChoristMsgParsePartialFrom);
            }
            return this;
        }

        @Override
        public ApplyToChoristMsg build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (ApplyToChoristMsg) apply;
            }
            // buildPartial never checks required fields; build adds that check afterwards.
            ApplyToChoristMsg applyToChoristMsgBuildPartial = buildPartial();
            // The message's isInitialized only ever stores 1 in the code here and this message has
            // no required fields, so the exception below is not reached through it.
            if (applyToChoristMsgBuildPartial.isInitialized()) {
                return applyToChoristMsgBuildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(applyToChoristMsgBuildPartial);
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.pickId_ = "";
            this.user_ = null;
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            // A true result from applyVoid means the call was handled and this body is skipped.
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // read only; this message has no builders to create eagerly
            boolean alwaysUseFieldBuilders = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.applyToChoristMsgDescriptor;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            // Delegates to the reflective implementation; this message declares no oneof.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearOneof(oneof);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.clearField(field);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.addRepeatedField(field, value);
        }

        public Builder setPickId(String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Null is rejected with NullPointerException before the field changes; onChanged then
            // tells any parent builder.
            Objects.requireNonNull(value);
            this.pickId_ = value;
            onChanged();
            return this;
        }

        public Builder setPickIdBytes(ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so the stored
            // ByteString always decodes back to a String.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.pickId_ = value;
            onChanged();
            return this;
        }

        public Builder clearPickId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "19");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // Resets to the default instance's value, the empty string set by its constructor.
            this.pickId_ = ApplyToChoristMsg.getDefaultInstance().getPickId();
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // Only when isSupport reports a patch for Builder is the three-argument lookup made;
            // otherwise the call goes straight to the superclass.
            if (PatchProxy.isSupport(Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public ApplyToChoristMsg getDefaultInstanceForType() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            // A builder's default instance is the shared empty message, used by reflective callers
            // as a template.
            return apply != PatchProxyResult.class ? (ApplyToChoristMsg) apply : ApplyToChoristMsg.getDefaultInstance();
        }

        @Override
        public String getPickId() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "16");
            if (apply != PatchProxyResult.class) {
                return (String) apply;
            }
            // If a ByteString is stored, it is decoded once and the String replaces it, so later
            // calls skip decoding.
            Object obj = this.pickId_;
            if (!(obj instanceof String)) {
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.pickId_ = stringUtf8;
                return stringUtf8;
            }
            return (String) obj;
        }

        @Override
        public ByteString getPickIdBytes() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "17");
            if (apply != PatchProxyResult.class) {
                return (ByteString) apply;
            }
            Object obj = this.pickId_;
            if (obj instanceof String) {
                // The reverse cache: a String is encoded to UTF-8 once and the ByteString kept for
                // later calls such as serialization.
                ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.pickId_ = byteStringCopyFromUtf8;
                return byteStringCopyFromUtf8;
            }
            return (ByteString) obj;
        }

        @Override
        public ApplyToChoristMsg buildPartial() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (ApplyToChoristMsg) apply;
            }
            // The message takes whatever form pickId_ currently has, String or ByteString, without
            // conversion.
            ApplyToChoristMsg applyToChoristMsg = new ApplyToChoristMsg(this);
            applyToChoristMsg.pickId_ = this.pickId_;
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            // Without a field builder the plain user_ reference, possibly null, is handed over;
            // with one, its build() yields the current nested message.
            if (singleFieldBuilderV3 == null) {
                applyToChoristMsg.user_ = this.user_;
            } else {
                applyToChoristMsg.user_ = singleFieldBuilderV3.build();
            }
            // onBuilt marks the builder clean so later edits notify the parent again.
            onBuilt();
            return applyToChoristMsg;
        }

        @Override
        public ProtoBriefUser getUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "21");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.user_;
                // A missing user reads as the ProtoBriefUser default instance, never as null;
                // hasUser tells the two apart.
                return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
            }
            return singleFieldBuilderV3.getMessage();
        }

        public ProtoBriefUser.Builder getUserBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "26");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUser.Builder) apply;
            }
            // Flags a change before handing out the nested builder, because the caller may edit it
            // directly and this builder cannot see those edits.
            onChanged();
            // getUserFieldBuilder switches this builder to the field-builder form on first use,
            // seeding it with the current user.
            return getUserFieldBuilder().getBuilder();
        }

        @Override
        public ProtoBriefUserOrBuilder getUserOrBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "27");
            if (apply != PatchProxyResult.class) {
                return (ProtoBriefUserOrBuilder) apply;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 != null) {
                // Returns the live nested builder when it exists, so callers can read values that
                // have not been built yet.
                return singleFieldBuilderV3.getMessageOrBuilder();
            }
            ProtoBriefUser protoBriefUser = this.user_;
            return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
        }

        public Builder setUser(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // In plain form a null user is rejected here before the field is replaced; in
                // field-builder form the value goes to setMessage.
                Objects.requireNonNull(value);
                this.user_ = value;
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
            // Uses proto3 handling, under which unknown fields are kept.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist at any level checked here, so a builder is always
            // buildable.
            return true;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : super.mergeUnknownFields(unknownFields);
        }

        public final SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> getUserFieldBuilder() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "28");
            if (apply != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) apply;
            }
            // Created lazily: the current user, or its default when absent, seeds the field
            // builder, and user_ is nulled so only one form holds the value.
            if (this.userBuilder_ == null) {
                this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                this.user_ = null;
            }
            return this.userBuilder_;
        }

        @Override
        public boolean hasUser() {
            // The user counts as set when either form is present, including a field builder
            // created only to read through getUserBuilder.
            return (this.userBuilder_ == null && this.user_ == null) ? false : true;
        }

        public Builder mergeUser(ProtoBriefUser value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, Builder.class, "24");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                ProtoBriefUser protoBriefUser = this.user_;
                // Merging into an existing user combines them field by field; e.g. a current user
                // with a name and an incoming one with only an id yields one user with both.
                if (protoBriefUser != null) {
                    this.user_ = ProtoBriefUser.newBuilder(protoBriefUser).mergeFrom(value).buildPartial();
                } else {
                    // With no current user the incoming message is stored as is.
                    this.user_ = value;
                }
                onChanged();
            } else {
                // In field-builder form the field builder performs the same field-by-field merge.
                singleFieldBuilderV3.mergeFrom(value);
            }
            return this;
        }

        public Builder setUser(ProtoBriefUser.Builder builderForValue) {
            Object applyOneRefs = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "23");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            SingleFieldBuilderV3<ProtoBriefUser, ProtoBriefUser.Builder, ProtoBriefUserOrBuilder> singleFieldBuilderV3 = this.userBuilder_;
            if (singleFieldBuilderV3 == null) {
                // The given builder is built now, so later edits to it do not reach this message.
                this.user_ = builderForValue.build();
                onChanged();
            } else {
                singleFieldBuilderV3.setMessage(builderForValue.build());
            }
            return this;
        }

        public Builder clearUser() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "25");
            if (apply != PatchProxyResult.class) {
                return (Builder) apply;
            }
            // In plain form onChanged is called here; in field-builder form both references are
            // dropped so the next access starts from an absent user.
            if (this.userBuilder_ == null) {
                this.user_ = null;
                onChanged();
            } else {
                this.user_ = null;
                this.userBuilder_ = null;
            }
            return this;
        }

        public Builder mergeFrom(ApplyToChoristMsg other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // The shared default has nothing to contribute, so the merge is skipped by identity.
            if (other == ApplyToChoristMsg.getDefaultInstance()) {
                return this;
            }
            // Proto3 rule: an empty pickId in other is treated as unset and does not overwrite
            // this builder's value.
            if (!other.getPickId().isEmpty()) {
                // Copies other's stored form, String or ByteString, as is; getPickId above may
                // already have converted it to String.
                this.pickId_ = other.pickId_;
                onChanged();
            }
            if (other.hasUser()) {
                // A present user is merged into any existing one instead of replacing it.
                mergeUser(other.getUser());
            }
            // Unknown fields from other are appended so data from newer schemas survives the
            // merge.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ApplyToChoristMsg.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Other Message types are compared by the superclass through their descriptors and field
        // values.
        if (!(obj instanceof ApplyToChoristMsg)) {
            return super.equals(obj);
        }
        ApplyToChoristMsg applyToChoristMsg = (ApplyToChoristMsg) obj;
        // Presence of user is compared first, so an absent user never equals a user that is set
        // but empty.
        boolean zEquals = (getPickId().equals(applyToChoristMsg.getPickId())) && hasUser() == applyToChoristMsg.hasUser();
        if (hasUser()) {
            zEquals = zEquals && getUser().equals(applyToChoristMsg.getUser());
        }
        // Unknown fields take part too: two messages with the same declared fields but different
        // unknown data are not equal.
        return zEquals && this.unknownFields.equals(applyToChoristMsg.unknownFields);
    }

    @Override
    public Parser<ApplyToChoristMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public String getPickId() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        Object obj = this.pickId_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.pickId_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getPickIdBytes() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "3");
        if (apply != PatchProxyResult.class) {
            return (ByteString) apply;
        }
        Object obj = this.pickId_;
        if (obj instanceof String) {
            ByteString byteStringCopyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.pickId_ = byteStringCopyFromUtf8;
            return byteStringCopyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // -1 means not yet computed; the computed size is stored and returned on later calls.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Field 1 is counted only when non-empty; e.g. pickId "abc" costs 1 tag byte + 1 length
        // byte + 3 data bytes = 5.
        int iComputeStringSize = !getPickIdBytes().isEmpty() ? 0 + GeneratedMessageV3.computeStringSize(1, this.pickId_) : 0;
        if (this.user_ != null) {
            // Field 2 is counted whenever user_ is non-null, even for an empty user, which then
            // costs 1 tag byte and a zero-length byte.
            iComputeStringSize += CodedOutputStream.computeMessageSize(2, getUser());
        }
        // Unknown fields are written back out, so their size is added to the total.
        int serializedSize = iComputeStringSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public ProtoBriefUser getUser() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "4");
        if (apply != PatchProxyResult.class) {
            return (ProtoBriefUser) apply;
        }
        ProtoBriefUser protoBriefUser = this.user_;
        return protoBriefUser == null ? ProtoBriefUser.getDefaultInstance() : protoBriefUser;
    }

    @Override
    public ProtoBriefUserOrBuilder getUserOrBuilder() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "5");
        return apply != PatchProxyResult.class ? (ProtoBriefUserOrBuilder) apply : getUser();
    }

    @Override
    public boolean hasUser() {
        return this.user_ != null;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ApplyToChoristMsg.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 means not yet computed; a result that happens to be 0 would simply be recomputed on
        // each call.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Mixes the descriptor, then each field number with its value: 779 + descriptor hash,
        // times 37, plus field number 1, times 53, plus the pickId hash.
        int iHashCode = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getPickId().hashCode();
        // The user term is added only when present, matching equals, which ignores user content
        // when both lack it.
        if (hasUser()) {
            iHashCode = (((iHashCode * 37) + 2) * 53) + getUser().hashCode();
        }
        // Unknown fields are folded in last, as equals also compares them.
        int iHashCode2 = (iHashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = iHashCode2;
        return iHashCode2;
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer when known; with no required fields the first check can only
        // succeed and stores 1.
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
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ApplyToChoristMsg.class, "6")) {
            return;
        }
        // Fields are written in field-number order and skipped at their default, so an empty
        // message serializes to zero bytes; the order and skips must match getSerializedSize.
        if (!getPickIdBytes().isEmpty()) {
            // writeString accepts either stored form of pickId_, String or ByteString.
            GeneratedMessageV3.writeString(output, 1, this.pickId_);
        }
        if (this.user_ != null) {
            output.writeMessage(2, getUser());
        }
        // Unknown fields read during parsing are emitted after the known ones.
        this.unknownFields.writeTo(output);
    }

    @Override
    public ApplyToChoristMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    private ApplyToChoristMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // this() sets the defaults, so fields absent from the stream keep empty pickId and null
        // user.
        this();
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    int tag = input.readTag();
                    if (tag != 0) {
                        if (tag == 10) {
                            // readStringRequireUtf8 fails on invalid UTF-8, as proto3 requires for
                            // string fields; a repeated field 1 keeps the last value read.
                            this.pickId_ = input.readStringRequireUtf8();
                            continue;
                        }
                        if (tag == 18) {
                            ProtoBriefUser.Builder builderToBuilder = null;
                            ProtoBriefUser protoBriefUser = this.user_;
                            // A second occurrence of field 2 is merged into the first, per
                            // protobuf rules for repeated singular message fields, rather than
                            // replacing it.
                            if (protoBriefUser != null) {
                                builderToBuilder = protoBriefUser.toBuilder();
                            }
                            ProtoBriefUser protoBriefUser2 = input.readMessage(ProtoBriefUser.parser(), extensionRegistry);
                            this.user_ = protoBriefUser2;
                            if (builderToBuilder != null) {
                                builderToBuilder.mergeFrom(protoBriefUser2);
                                this.user_ = builderToBuilder.buildPartial();
                            }
                            continue;
                        }
                        // Unrecognised tags are stored in unknownFieldsBuilder; a false result, as
                        // for an end-group tag, ends the loop.
                        if (parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // The partially filled message is attached to the exception so callers such as
                    // Builder.mergeFrom can still recover the fields already read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Plain I/O errors are wrapped so the parser always throws
                    // InvalidProtocolBufferException, with the partial message attached.
                    throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // Even on failure the unknown fields gathered so far are installed, so the
                // unfinished message attached to the exception is complete up to the error.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Success path: unknown fields are frozen into the message and any extensions made
        // immutable.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }
}
