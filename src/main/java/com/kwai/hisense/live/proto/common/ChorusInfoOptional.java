/*
 * Models a message with a boolean field 1 and a nested ChorusInfo field 2, and moves it between
 * wire bytes and objects. Parsing goes through PARSER, whose parsePartialFrom calls the private
 * stream constructor; that constructor reads tags until input ends and keeps any unrecognised
 * fields. writeTo and getSerializedSize emit only the fields that are set, followed by the unknown
 * fields. The nested Builder holds the same two fields, keeping the ChorusInfo either as a plain
 * reference or inside a SingleFieldBuilderV3, and buildPartial copies them into a new instance.
 * Most methods first ask PatchProxy for a replacement result before running their own body.
 */
package com.kwai.hisense.live.proto.common;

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

public final class ChorusInfoOptional extends GeneratedMessageV3 implements ChorusInfoOptionalOrBuilder {
    public static final long serialVersionUID = 0;
    public static final int UPDATE_FIELD_NUMBER = 1;
    /**
     * Holds false unless set. Because writeTo skips false, a parsed message cannot tell an
     * explicit false from a missing field.
     */
    public boolean update_;
    public static final int CHORUS_INFO_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent. The getters return ChorusInfo's default instance instead of
     * null, so use hasChorusInfo to test presence.
     */
    public ChorusInfo chorusInfo_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;
    public static final ChorusInfoOptional DEFAULT_INSTANCE;
    public static final Parser<ChorusInfoOptional> PARSER;

    /**
     * Used only by Builder.buildPartial, which assigns both fields right after this call.
     */
    private ChorusInfoOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ChorusInfoOptional() {
        this.update_ = false;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Merges repeated occurrences of a field, as protobuf parsing requires: a later boolean
     * replaces an earlier one, and a second ChorusInfo is merged into the first. Any failure still
     * leaves this partly filled object attached to the thrown exception.
     */
    private ChorusInfoOptional(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        Objects.requireNonNull(extensionRegistry);

        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;

        try {
            while(!done) {
                // readTag returns 0 at the end of input, which is the normal way the loop ends.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is (field 1 << 3) | wire type 0, meaning a varint, here read as a
                    // boolean.
                    case 8:
                        this.update_ = input.readBool();
                        break;
                    // Tag 18 is (field 2 << 3) | wire type 2, meaning a length-delimited nested
                    // message.
                    case 18:
                        ChorusInfo.Builder subBuilder = null;
                        // If field 2 was already read, the new bytes are merged into the earlier
                        // value rather than replacing it. For example, two chunks that each set a
                        // different ChorusInfo field end up as one ChorusInfo with both fields
                        // set.
                        if (this.chorusInfo_ != null) {
                            subBuilder = this.chorusInfo_.toBuilder();
                        }

                        this.chorusInfo_ = (ChorusInfo)input.readMessage(ChorusInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.chorusInfo_);
                            this.chorusInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    default:
                        // Unrecognised tags are copied into unknownFields so that they survive a
                        // later writeTo. A false return ends the loop, for example on an end-group
                        // tag.
                        if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly parsed object so that Builder.mergeFrom can recover the fields
            // read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so that callers see a single exception type that still
            // carries the partial message.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so unknownFields is never left holding the
            // constructor's initial value.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }

    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.y5;
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // value becomes the method's result and the body below is skipped. The same check appears
        // in most methods of this file.
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable)proxyResult;
        }

        return HisenseKlinkMsgProto.z5.ensureFieldAccessorsInitialized(ChorusInfoOptional.class, Builder.class);
    }

    public boolean getUpdate() {
        return this.update_;
    }

    public boolean hasChorusInfo() {
        return this.chorusInfo_ != null;
    }

    public ChorusInfo getChorusInfo() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfo)proxyResult;
        }

        // Never returns null: an absent field reads as ChorusInfo's default instance.
        return this.chorusInfo_ == null ? ChorusInfo.getDefaultInstance() : this.chorusInfo_;
    }

    public ChorusInfoOrBuilder getChorusInfoOrBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOrBuilder)proxyResult;
        }

        return this.getChorusInfo();
    }

    /**
     * No field checks are made. The first call stores 1 and returns true, and later calls answer
     * from the cache.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ChorusInfoOptional.class, "4")) {
            // Follows proto3 practice of skipping a false boolean. A message with only update_
            // false and no other fields serializes to zero bytes.
            if (this.update_) {
                output.writeBool(1, this.update_);
            }

            if (this.chorusInfo_ != null) {
                // Written only when field 2 is present. getChorusInfo returns the same object here
                // because the null case has already been excluded.
                output.writeMessage(2, this.getChorusInfo());
            }

            // Unknown fields go last, so bytes this class did not understand are passed through
            // unchanged.
            this.unknownFields.writeTo(output);
        }
    }

    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number)proxyResult).intValue();
        }

        // memoizedSize stays -1 until the first full computation. Afterwards the cached value is
        // returned, which is safe because the message's fields are not changed after construction.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (this.update_) {
                // computeBoolSize(1, true) is 2 bytes: one tag byte (8) plus one value byte. With
                // no ChorusInfo and no unknown fields, the total size is therefore 2.
                size += CodedOutputStream.computeBoolSize(1, this.update_);
            }

            if (this.chorusInfo_ != null) {
                // Includes the tag byte, the varint length prefix and the nested message's own
                // serialized size.
                size += CodedOutputStream.computeMessageSize(2, this.getChorusInfo());
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ChorusInfoOptional.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean)proxyResult;
        }

        if (obj == this) {
            return true;
        } else if (!(obj instanceof ChorusInfoOptional)) {
            // Objects of another type fall back to the superclass comparison rather than being
            // reported unequal here.
            return super.equals(obj);
        } else {
            ChorusInfoOptional other = (ChorusInfoOptional)obj;
            if (this.getUpdate() != other.getUpdate()) {
                return false;
            } else if (this.hasChorusInfo() != other.hasChorusInfo()) {
                return false;
            } else {
                if (this.hasChorusInfo() && !this.getChorusInfo().equals(other.getChorusInfo())) {
                    return false;
                }

                // Unknown fields count toward equality, so two messages with the same known fields
                // but different unrecognised bytes are not equal.
                return this.unknownFields.equals(other.unknownFields);
            }
        }
    }

    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number)proxyResult).intValue();
        }

        // Zero marks "not yet computed". A hash that itself comes out as 0 is recomputed on every
        // call but stays correct.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            // Mixes the descriptor, then each field number with its value, then the unknown
            // fields, matching what equals compares. ChorusInfo's number and value are included
            // only when present, as equals requires.
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashBoolean(this.getUpdate());
            if (this.hasChorusInfo()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getChorusInfo().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * All the parseFrom overloads hand the input to PARSER, which ends up in the private stream
     * constructor.
     */
    public static ChorusInfoOptional parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusInfoOptional.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data);
    }

    public static ChorusInfoOptional parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfoOptional.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChorusInfoOptional parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusInfoOptional.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data);
    }

    public static ChorusInfoOptional parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfoOptional.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChorusInfoOptional parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ChorusInfoOptional.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data);
    }

    public static ChorusInfoOptional parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ChorusInfoOptional.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChorusInfoOptional parseFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusInfoOptional.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        // parseWithIOException surfaces an underlying IOException from the stream as itself rather
        // than wrapped in InvalidProtocolBufferException.
        return (ChorusInfoOptional)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChorusInfoOptional parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfoOptional.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChorusInfoOptional parseDelimitedFrom(InputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusInfoOptional.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can be read one after another from a single stream.
        return (ChorusInfoOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ChorusInfoOptional parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfoOptional.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChorusInfoOptional parseFrom(CodedInputStream input) throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ChorusInfoOptional.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ChorusInfoOptional parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ChorusInfoOptional.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ChorusInfoOptional)proxyResult;
        }

        return (ChorusInfoOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder)proxyResult;
        }

        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ChorusInfoOptional.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder)proxyResult;
        }

        // Starts from the default instance, which toBuilder turns into an empty Builder without a
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ChorusInfoOptional prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ChorusInfoOptional.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder)proxyResult;
        }

        // Merges prototype into an empty builder. Because of mergeFrom's rules, an update value of
        // false in prototype leaves the builder's value at false.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ChorusInfoOptional.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder)proxyResult;
        }

        // The default instance has nothing to copy, so it skips mergeFrom. Any other instance is
        // merged field by field into a fresh Builder.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ChorusInfoOptional.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder)proxyResult;
        }

        // Ties the builder to a parent builder so that edits to this nested builder are reported
        // to the parent.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static ChorusInfoOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChorusInfoOptional> parser() {
        return PARSER;
    }

    public Parser<ChorusInfoOptional> getParserForType() {
        return PARSER;
    }

    public ChorusInfoOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE is created before PARSER. newBuilder and mergeFrom compare against it,
        // so it must exist before either is used.
        DEFAULT_INSTANCE = new ChorusInfoOptional();
        PARSER = new AbstractParser<ChorusInfoOptional>() {
            public ChorusInfoOptional parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                if (proxyResult != PatchProxyResult.class) {
                    return (ChorusInfoOptional)proxyResult;
                }

                // Always builds a new instance from the stream. Errors propagate with the partial
                // instance attached.
                return new ChorusInfoOptional(input, extensionRegistry);
            }
        };


    }

    /**
     * Mutable counterpart of the message. The ChorusInfo value lives in exactly one of chorusInfo_
     * or chorusInfoBuilder_: once the field builder is created, chorusInfo_ is cleared, and from
     * then on every read and write goes through chorusInfoBuilder_.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder>
            implements ChorusInfoOptionalOrBuilder {

        public boolean update_;
        public ChorusInfo chorusInfo_;
        /**
         * Null until getChorusInfoBuilder or getChorusInfoFieldBuilder creates it. While it
         * exists, it alone holds the ChorusInfo value.
         */
        public SingleFieldBuilderV3<ChorusInfo, ChorusInfo.Builder, ChorusInfoOrBuilder> chorusInfoBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.y5;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable)proxyResult;
            }

            return HisenseKlinkMsgProto.z5.ensureFieldAccessorsInitialized(ChorusInfoOptional.class, ChorusInfoOptional.Builder.class);
        }

        private Builder() {
            this.chorusInfo_ = null;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.chorusInfo_ = null;
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

        }

        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // Resets both fields and drops any field builder, so a later getChorusInfo returns the
            // default instance.
            super.clear();
            this.update_ = false;
            if (this.chorusInfoBuilder_ == null) {
                this.chorusInfo_ = null;
            } else {
                this.chorusInfo_ = null;
                this.chorusInfoBuilder_ = null;
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.y5;
        }

        public ChorusInfoOptional getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfoOptional)proxyResult;
            }

            return ChorusInfoOptional.getDefaultInstance();
        }

        public ChorusInfoOptional build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfoOptional)proxyResult;
            }

            // buildPartial does the work. Since isInitialized is always true here, build returns
            // the same result and does not throw.
            ChorusInfoOptional result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public ChorusInfoOptional buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfoOptional)proxyResult;
            }

            ChorusInfoOptional result = new ChorusInfoOptional(this);
            result.update_ = this.update_;
            // With a field builder, the nested message is built from it. Otherwise the stored
            // reference is shared by the new message.
            if (this.chorusInfoBuilder_ == null) {
                result.chorusInfo_ = this.chorusInfo_;
            } else {
                result.chorusInfo_ = (ChorusInfo)this.chorusInfoBuilder_.build();
            }

            // onBuilt lets later edits go to fresh state instead of changing the message just
            // returned.
            this.onBuilt();
            return result;
        }

        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            return (Builder) super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            // This method checks PatchProxy.isSupport before calling the hook. The primitive index
            // is passed to applyThreeRefs as a boxed value.
            if (PatchProxy.isSupport(ChorusInfoOptional.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder)proxyResult;
                }
            }

            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            return (Builder) super.addRepeatedField(field, value);
        }

        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // Only a ChorusInfoOptional gets the field-aware merge. Any other Message goes through
            // the generic descriptor-based merge in the superclass.
            if (other instanceof ChorusInfoOptional) {
                return this.mergeFrom((ChorusInfoOptional)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ChorusInfoOptional other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // Merging the default instance is a no-op, so no change notification is sent.
            if (other == ChorusInfoOptional.getDefaultInstance()) {
                return this;
            } else {
                // A false value is never copied, so merging cannot turn a true update_ back into
                // false.
                if (other.getUpdate()) {
                    this.setUpdate(other.getUpdate());
                }

                // Merges into any existing ChorusInfo rather than replacing it, the same as
                // repeated occurrences during parsing.
                if (other.hasChorusInfo()) {
                    this.mergeChorusInfo(other.getChorusInfo());
                }

                // Unknown fields from other are added to this builder's set, and onChanged then
                // notifies any parent builder.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            ChorusInfoOptional parsedMessage = null;

            try {
                // Parses a complete message first and only then merges it in, so the builder is
                // never left half-updated by a parse that succeeds.
                parsedMessage = (ChorusInfoOptional) ChorusInfoOptional.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the fields read before the error, which the finally block still merges
                // before the exception leaves this method.
                parsedMessage = (ChorusInfoOptional)e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying stream IOException when one caused the
                // failure.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        public boolean getUpdate() {
            return this.update_;
        }

        public Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(ChorusInfoOptional.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder)proxyResult;
                }
            }

            // onChanged tells a parent builder, if there is one, that this builder changed.
            this.update_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearUpdate() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            this.update_ = false;
            this.onChanged();
            return this;
        }

        public boolean hasChorusInfo() {
            // Either storage place counts as present. Once a field builder exists, this returns
            // true even if the nested value equals the default.
            return this.chorusInfoBuilder_ != null || this.chorusInfo_ != null;
        }

        public ChorusInfo getChorusInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfo)proxyResult;
            }

            // Reads from whichever place currently holds the value, falling back to the default
            // instance when neither is set.
            if (this.chorusInfoBuilder_ == null) {
                return this.chorusInfo_ == null ? ChorusInfo.getDefaultInstance() : this.chorusInfo_;
            } else {
                return (ChorusInfo)this.chorusInfoBuilder_.getMessage();
            }
        }

        public Builder setChorusInfo(ChorusInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            if (this.chorusInfoBuilder_ == null) {
                // Null is rejected here so that a present field never holds a null reference.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.chorusInfo_ = value;
                this.onChanged();
            } else {
                this.chorusInfoBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setChorusInfo(ChorusInfo.Builder builderForValue) {
            Object proxyResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            if (this.chorusInfoBuilder_ == null) {
                // The builder argument is built right away, so later edits to that builder do not
                // reach this message.
                this.chorusInfo_ = builderForValue.build();
                this.onChanged();
            } else {
                this.chorusInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeChorusInfo(ChorusInfo value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // With no existing value, the given message is stored as-is. With an existing value,
            // the two are combined through a fresh ChorusInfo builder.
            if (this.chorusInfoBuilder_ == null) {
                if (this.chorusInfo_ != null) {
                    // Fields set in value override those in the existing ChorusInfo, and fields
                    // unset in value keep their existing values. buildPartial skips the
                    // initialization check.
                    this.chorusInfo_ = ChorusInfo.newBuilder(this.chorusInfo_).mergeFrom(value).buildPartial();
                } else {
                    this.chorusInfo_ = value;
                }

                this.onChanged();
            } else {
                this.chorusInfoBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearChorusInfo() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            if (this.chorusInfoBuilder_ == null) {
                this.chorusInfo_ = null;
                this.onChanged();
            } else {
                // Drops the field builder together with the value. A nested builder handed out
                // earlier is then no longer linked to this builder.
                this.chorusInfo_ = null;
                this.chorusInfoBuilder_ = null;
            }

            return this;
        }

        public ChorusInfo.Builder getChorusInfoBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfo.Builder)proxyResult;
            }

            // Creates the field builder if needed and returns its mutable nested builder. Edits
            // made through it later show up in buildPartial.
            this.onChanged();
            return (ChorusInfo.Builder)this.getChorusInfoFieldBuilder().getBuilder();
        }

        public ChorusInfoOrBuilder getChorusInfoOrBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (ChorusInfoOrBuilder)proxyResult;
            }

            if (this.chorusInfoBuilder_ != null) {
                return (ChorusInfoOrBuilder)this.chorusInfoBuilder_.getMessageOrBuilder();
            } else {
                return this.chorusInfo_ == null ? ChorusInfo.getDefaultInstance() : this.chorusInfo_;
            }
        }

        public final SingleFieldBuilderV3<ChorusInfo, ChorusInfo.Builder, ChorusInfoOrBuilder> getChorusInfoFieldBuilder() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)proxyResult;
            }

            if (this.chorusInfoBuilder_ == null) {
                // Moves the current value, or the default instance, into a new
                // SingleFieldBuilderV3 and clears chorusInfo_ to keep the single-storage rule.
                // isClean sets the field builder's initial clean state.
                this.chorusInfoBuilder_ = new SingleFieldBuilderV3(this.getChorusInfo(), this.getParentForChildren(), this.isClean());
                this.chorusInfo_ = null;
            }

            return this.chorusInfoBuilder_;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // Replaces the unknown-field set through the proto3 variant of the superclass setter.
            return (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder)proxyResult;
            }

            // Adds to the existing unknown fields rather than replacing them, which
            // mergeFrom(ChorusInfoOptional) relies on.
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
