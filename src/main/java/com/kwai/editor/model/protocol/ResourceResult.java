/*
 * Holds a protocol buffer message with two fields, a boolean success flag (field 1) and an
 * optional nested EffectDescription (field 2), plus any unknown fields met on the wire. Bytes
 * enter through the static parseFrom and parseDelimitedFrom methods, which all delegate to the
 * shared PARSER; PARSER runs the private stream constructor, which reads tags until the input
 * ends. The message offers only getters, so changes go through ResourceResultBuilder, reached by
 * toBuilder or newBuilder, and buildPartial copies the builder's fields into a fresh message.
 * writeTo and getSerializedSize skip fields at their default values, and the size and hash are
 * cached after their first computation.
 */
package com.kwai.editor.model.protocol;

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
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectDescriptionOrBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Readers of this type see only getters; each change is made on a ResourceResultBuilder and then
 * built into a new instance.
 */
public final class ResourceResult extends
        GeneratedMessageV3 implements
        ResourceResultOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Called from buildPartial; handing the builder to the base class lets it take over the
     * builder's unknown fields.
     */
    private ResourceResult(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves success_ false and effectDescription_ null, which is the state of DEFAULT_INSTANCE
     * and the starting point of the parsing constructor.
     */
    private ResourceResult() {
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        // Gives the base class an empty instance when it creates messages reflectively.
        return new ResourceResult();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream tag by tag, filling fields directly; on failure the partly
     * filled instance is attached to the thrown exception.
     */
    private ResourceResult(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is rejected up front, even though this message declares no extensions, so
        // every caller must pass a non-null registry.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs (field number << 3) | wire type, and readTag returns 0 at the end of
                // input, which the case 0 branch below uses to stop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                    case 8: {

                        success_ = input.readBool();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18. If
                    // field 2 occurs twice in one stream, the second copy is merged into the first
                    // instead of replacing it.
                    case 18: {
                        EffectDescription.Builder subBuilder = null;
                        if (effectDescription_ != null) {
                            subBuilder = effectDescription_.toBuilder();
                        }
                        effectDescription_ = input.readMessage(EffectDescription.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(effectDescription_);
                            effectDescription_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tags this message does not know are kept in unknownFields so they are
                    // written back out unchanged; parseUnknownField returns false on an end-group
                    // tag, which ends the loop.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly parsed message lets callers such as the builder's mergeFrom
            // keep whatever was read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs in finally so the unknown fields read so far are stored even when parsing fails
            // part way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Schema descriptor shared by the message and its builder, used by reflection-based field
     * access.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MVResourceProto.descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled on first use, binding descriptor fields to the getters of
        // this class and its builder.
        return MVResourceProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ResourceResult.class, ResourceResultBuilder.class);
    }

    /**
     * Field numbers match the wire tags above: field 1 gives tag 8, field 2 gives tag 18.
     */
    public static final int SUCCESS_FIELD_NUMBER = 1;
    private boolean success_;
    /**
     * <pre>
     *是否调用成功
     * </pre>
     *
     * <code>bool success = 1;</code>
     * @return The success.
     */
    public boolean getSuccess() {
        return success_;
    }

    public static final int EFFECTDESCRIPTION_FIELD_NUMBER = 2;
    private EffectDescription effectDescription_;
    /**
     * <pre>
     *对应的动态动效内容介绍
     * </pre>
     *
     * <code>EffectDescription effectDescription = 2;</code>
     * @return Whether the effectDescription field is set.
     */
    public boolean hasEffectDescription() {
        // Presence of field 2 is tracked only by null; success has no presence bit, so false and
        // unset cannot be told apart.
        return effectDescription_ != null;
    }
    /**
     * <pre>
     *对应的动态动效内容介绍
     * </pre>
     *
     * <code>EffectDescription effectDescription = 2;</code>
     * @return The effectDescription.
     */
    public EffectDescription getEffectDescription() {
        // Never returns null: an unset field yields the shared empty EffectDescription, so use
        // hasEffectDescription to test presence.
        return effectDescription_ == null ? EffectDescription.getDefaultInstance() : effectDescription_;
    }
    /**
     * <pre>
     *对应的动态动效内容介绍
     * </pre>
     *
     * <code>EffectDescription effectDescription = 2;</code>
     */
    public EffectDescriptionOrBuilder getEffectDescriptionOrBuilder() {
        // On the message side there is no nested builder, so the message itself serves as the read
        // view.
        return getEffectDescription();
    }

    /**
     * Cache of the initialization check: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // This type has no required fields, so the check settles on true at its first call.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // false is the default and is not written, so a message with success false and no effect
        // description serializes to its unknown fields only, which may be zero bytes.
        if (success_) {
            output.writeBool(1, success_);
        }
        if (effectDescription_ != null) {
            // Writes tag 18, then the nested message's length as a varint, then its bytes.
            output.writeMessage(2, getEffectDescription());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; caching is sound because the fields do not change
        // after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (success_) {
            // A true flag costs 2 bytes: one for tag 8 and one for the value 1.
            size += CodedOutputStream
                    .computeBoolSize(1, success_);
        }
        if (effectDescription_ != null) {
            // The size counts the tag byte, the length varint and the nested body, matching what
            // writeTo emits.
            size += CodedOutputStream
                    .computeMessageSize(2, getEffectDescription());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of other types fall back to the base class comparison.
        if (!(obj instanceof ResourceResult)) {
            return super.equals(obj);
        }
        ResourceResult other = (ResourceResult) obj;

        // Both known fields and the unknown fields must match, so two messages with equal known
        // fields but different unknown bytes are unequal.
        if (getSuccess()
                != other.getSuccess()) return false;
        if (hasEffectDescription() != other.hasEffectDescription()) return false;
        if (hasEffectDescription()) {
            if (!getEffectDescription()
                    .equals(other.getEffectDescription())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks a hash not yet computed; a hash that really is 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor is mixed in first; success is always mixed, even when false, while field
        // 2 adds its number and value only when present, so unset and default-valued effect
        // descriptions hash differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SUCCESS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSuccess());
        if (hasEffectDescription()) {
            hash = (37 * hash) + EFFECTDESCRIPTION_FIELD_NUMBER;
            hash = (53 * hash) + getEffectDescription().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based overload goes through PARSER and throws InvalidProtocolBufferException on
     * malformed input.
     */
    public static ResourceResult parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ResourceResult parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResourceResult parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ResourceResult parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ResourceResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ResourceResult parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads let a plain IOException from the stream surface as itself.
     */
    public static ResourceResult parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ResourceResult parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static ResourceResult parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static ResourceResult parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ResourceResult parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static ResourceResult parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ResourceResultBuilder newBuilderForType() { return newBuilder(); }
    public static ResourceResultBuilder newBuilder() {
        // Building from the default instance gives a fresh, empty builder through the shortcut in
        // toBuilder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static ResourceResultBuilder newBuilder(ResourceResult prototype) {
        // Fields the prototype holds at their defaults are skipped by mergeResult, which gives the
        // same result as copying them onto an empty builder.
        return DEFAULT_INSTANCE.toBuilder().mergeResult(prototype);
    }
    @Override
    public ResourceResultBuilder toBuilder() {
        // The default instance holds nothing to copy, so its builder skips the merge.
        return this == DEFAULT_INSTANCE
                ? new ResourceResultBuilder() : new ResourceResultBuilder().mergeResult(this);
    }

    @Override
    protected ResourceResultBuilder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is told about changes, for when this message is edited as part of an
        // enclosing builder.
        ResourceResultBuilder builder = new ResourceResultBuilder(parent);
        return builder;
    }
    /**
     * Holds mutable copies of both fields; when effectDescriptionBuilder_ is set it takes
     * precedence over effectDescription_ in every read, in merging and in buildPartial.
     */
    public static final class ResourceResultBuilder extends
            GeneratedMessageV3.Builder<ResourceResultBuilder> implements
            ResourceResultOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MVResourceProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ResourceResult.class, ResourceResultBuilder.class);
        }

        private ResourceResultBuilder() {
            maybeForceBuilderInitialization();
        }

        private ResourceResultBuilder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (ResourceResult.alwaysUseFieldBuilders) {
            }
        }
        @Override
        public ResourceResultBuilder clear() {
            // The base clear resets unknown fields; both fields then return to their defaults, so
            // hasEffectDescription reports false afterwards.
            super.clear();
            success_ = false;

            if (effectDescriptionBuilder_ == null) {
                effectDescription_ = null;
            } else {
                effectDescription_ = null;
                effectDescriptionBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MVResourceProto.descriptor;
        }

        @Override
        public ResourceResult getDefaultInstanceForType() {
            return ResourceResult.getDefaultInstance();
        }

        @Override
        public ResourceResult build() {
            // isInitialized has no required fields to check, so build returns what buildPartial
            // returns.
            ResourceResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ResourceResult buildPartial() {
            // Field values are copied into the new message, and onBuilt records that the builder's
            // state has been handed out.
            ResourceResult result = new ResourceResult(this);
            result.success_ = success_;
            if (effectDescriptionBuilder_ == null) {
                result.effectDescription_ = effectDescription_;
            } else {
                result.effectDescription_ = effectDescriptionBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public ResourceResultBuilder clone() {
            return super.clone();
        }
        @Override
        public ResourceResultBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public ResourceResultBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public ResourceResultBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public ResourceResultBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public ResourceResultBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public ResourceResultBuilder mergeFrom(Message other) {
            // Instances of this type take the typed merge; other messages go through the base
            // class's descriptor-driven merge.
            if (other instanceof ResourceResult) {
                return mergeResult((ResourceResult)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public ResourceResultBuilder mergeResult(ResourceResult other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == ResourceResult.getDefaultInstance()) return this;
            // Only true is copied: a builder holding true stays true after merging a message whose
            // success is false.
            if (other.getSuccess() != false) {
                setSuccess(other.getSuccess());
            }
            // A present effect description is merged field by field into the current one rather
            // than replacing it.
            if (other.hasEffectDescription()) {
                mergeEffectDescription(other.getEffectDescription());
            }
            // Unknown fields of the other message are added to this builder's set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public ResourceResultBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole message and merges it; the merge sits in finally so data read before
            // an error is kept, and the error is then rethrown with any wrapped IOException
            // unwrapped.
            ResourceResult parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ResourceResult) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeResult(parsedMessage);
                }
            }
            return this;
        }


        private boolean success_ ;
        public boolean getSuccess() {
            return success_;
        }
        /**
         * <pre>
         *是否调用成功
         * </pre>
         *
         * <code>bool success = 1;</code>
         * @param value The success to set.
         * @return This builder for chaining.
         */
        public ResourceResultBuilder setSuccess(boolean value) {

            // onChanged notifies a parent builder, if any, that this builder's state changed.
            success_ = value;
            onChanged();
            return this;
        }

        private EffectDescription effectDescription_;
        private SingleFieldBuilderV3<
                EffectDescription, EffectDescription.Builder, EffectDescriptionOrBuilder> effectDescriptionBuilder_;
        public boolean hasEffectDescription() {
            // The field counts as present when either the plain value or the nested builder holds
            // it.
            return effectDescriptionBuilder_ != null || effectDescription_ != null;
        }
        public EffectDescription getEffectDescription() {
            if (effectDescriptionBuilder_ == null) {
                return effectDescription_ == null ? EffectDescription.getDefaultInstance() : effectDescription_;
            } else {
                return effectDescriptionBuilder_.getMessage();
            }
        }
        public EffectDescriptionOrBuilder getEffectDescriptionOrBuilder() {
            if (effectDescriptionBuilder_ != null) {
                return effectDescriptionBuilder_.getMessageOrBuilder();
            } else {
                return effectDescription_ == null ? EffectDescription.getDefaultInstance() : effectDescription_;
            }
        }
        /**
         * <pre>
         *对应的动态动效内容介绍
         * </pre>
         *
         * <code>EffectDescription effectDescription = 2;</code>
         */
        public ResourceResultBuilder mergeEffectDescription(EffectDescription value) {
            // With no current value the argument is adopted as it is; with one, the argument is
            // merged into a copy of it, so fields the argument leaves unset keep their old values.
            if (effectDescriptionBuilder_ == null) {
                if (effectDescription_ != null) {
                    this.effectDescription_ = EffectDescription.newBuilder(this.effectDescription_).mergeFrom(value).buildPartial();
                } else {
                    this.effectDescription_ = value;
                }
                onChanged();
            } else {
                effectDescriptionBuilder_.mergeFrom(value);
            }

            return this;
        }

        @Override
        public final ResourceResultBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final ResourceResultBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message, built once at class load and used as the empty case by toBuilder,
     * mergeResult and newBuilder.
     */
    private static final ResourceResult DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ResourceResult();
    }

    public static ResourceResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stateless parser shared by every parse method; parsePartialFrom runs the stream constructor
     * without any initialization check.
     */
    private static final Parser<ResourceResult>
            PARSER = new AbstractParser<ResourceResult>() {
        @Override
        public ResourceResult parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ResourceResult(input, extensionRegistry);
        }
    };

    /**
     * Exposes the parser for code that reads this type, such as messages that embed it.
     */
    public static Parser<ResourceResult> parser() {
        return PARSER;
    }

    @Override
    public Parser<ResourceResult> getParserForType() {
        return PARSER;
    }

    @Override
    public ResourceResult getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
