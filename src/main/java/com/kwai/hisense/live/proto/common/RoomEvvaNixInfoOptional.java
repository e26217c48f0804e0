/*
 * Represents one protobuf message in memory and moves it to and from the wire format. Bytes enter
 * through the static parseFrom and parseDelimitedFrom overloads, which all route to PARSER and
 * from there to the private parsing constructor, which reads tags until the input ends. writeTo
 * and getSerializedSize walk the same two fields back out and append any unknown fields kept from
 * parsing. Changes go through the nested Builder, which keeps field 2 either as a plain message or
 * inside a lazily created field builder; buildPartial copies whichever is active into a new
 * message. Serialized size and hash code are cached on the message after first use, and
 * DEFAULT_INSTANCE is the shared empty message that newBuilder, toBuilder and mergeFrom test for
 * by identity.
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

/**
 * Message with two fields: a bool "update" as field 1 and a nested RoomEvvaNixInfo as field 2.
 * Throughout this file a PatchProxy call that returns anything other than PatchProxyResult.class
 * replaces the method body, and that value is returned as is.
 */
public final class RoomEvvaNixInfoOptional extends GeneratedMessageV3 implements RoomEvvaNixInfoOptionalOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * Used only as a hash ingredient in hashCode; writeTo and the parser use the literal number 1
     * and tag 8 instead.
     */
    public static final int UPDATE_FIELD_NUMBER = 1;
    /**
     * false is both the initial value and the proto3 default, so a false value is never written
     * and cannot be told apart from an absent field 1.
     */
    public boolean update_;
    /**
     * Wire number of the nested message field, mixed into hashCode only when the field is present.
     */
    public static final int BLIND_DATE_INFO_FIELD_NUMBER = 2;
    /**
     * Null means field 2 is absent. This is the only presence signal, because getEvvaNixInfo()
     * never returns null.
     */
    public RoomEvvaNixInfo evvaNixInfo_;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized; the shown code
     * only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used by Builder.buildPartial, which fills in the fields after this call; the superclass
     * takes over the builder's unknown fields.
     */
    private RoomEvvaNixInfoOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Creates an empty message with evvaNixInfo_ left null, so field 2 is absent; DEFAULT_INSTANCE
     * and the parsing constructor both start from here.
     */
    public RoomEvvaNixInfoOptional() {
        update_ = false;
    }

    /**
     * Reads fields from input until tag 0 or an end-group tag, filling this object in place.
     */
    private RoomEvvaNixInfoOptional(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // Rejects a null registry before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and the wire type as (field << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 marks the end of the input
                    case 0:
                        done = true;
                        break;
                    // 8 = (1 << 3) | 0, which is field 1 as a varint. If field 1 appears more than
                    // once, the last value wins.
                    case 8: {
                        update_ = input.readBool();
                        break;
                    }
                    // 18 = (2 << 3) | 2, which is field 2 as length-delimited bytes. A repeat of
                    // field 2 does not replace the first value: the existing message becomes a
                    // builder, the new one is merged into it by RoomEvvaNixInfo's own mergeFrom,
                    // and buildPartial stores the combination.
                    case 18: {
                        RoomEvvaNixInfo.Builder subBuilder = null;
                        if (evvaNixInfo_ != null) {
                            subBuilder = evvaNixInfo_.toBuilder();
                        }
                        evvaNixInfo_ = input.readMessage(RoomEvvaNixInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(evvaNixInfo_);
                            evvaNixInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    // Any other tag is stored in unknownFieldsBuilder so writeTo can emit it
                    // again. A false return, which happens on an end-group tag, stops the loop.
                    default: {
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so callers see a single exception type, again carrying
            // the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message has its unknown
            // fields set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.y4;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflective access, such as Builder.setField and clearField, goes through this table;
        // ensureFieldAccessorsInitialized binds it to this class and to Builder on first use.
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        return HisenseKlinkMsgProto.z4
                .ensureFieldAccessorsInitialized(
                        RoomEvvaNixInfoOptional.class, RoomEvvaNixInfoOptional.Builder.class);
    }

    @Override
    public boolean getUpdate() {
        return update_;
    }

    @Override
    public boolean hasEvvaNixInfo() {
        return evvaNixInfo_ != null;
    }

    @Override
    public RoomEvvaNixInfo getEvvaNixInfo() {
        // Callers can chain reads on the result without null checks.
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "2");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfo) result;
        }
        return evvaNixInfo_ == null ? RoomEvvaNixInfo.getDefaultInstance() : evvaNixInfo_;
    }

    @Override
    public RoomEvvaNixInfoOrBuilder getEvvaNixInfoOrBuilder() {
        // A built message has no builder to expose, so this returns the message itself.
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "3");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOrBuilder) result;
        }
        return getEvvaNixInfo();
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields, so the check reduces to the cache: the first call stores 1
        // and later calls return the cached answer.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, RoomEvvaNixInfoOptional.class, "4")) {
            return;
        }
        // proto3 skips default values, so a false update_ adds no bytes. Example: with update_
        // true and field 2 absent, two bytes are written, tag 8 and then 1.
        if (update_ != false) {
            output.writeBool(1, update_);
        }
        // This keys on the reference, not on content: an explicitly set empty RoomEvvaNixInfo is
        // still written, as a zero-length field 2.
        if (evvaNixInfo_ != null) {
            output.writeMessage(2, getEvvaNixInfo());
        }
        // Unknown fields from parsing are written after the known fields, so they survive a
        // parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedSize comes from the base class, where -1 means not yet computed; the first call
        // stores the total so later calls skip the walk.
        int size = memoizedSize;
        if (size != -1) return size;

        // Must count exactly what writeTo emits. Example: update_ true and no field 2 gives
        // computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2; adding an empty
        // RoomEvvaNixInfo adds 2 more (tag 18 and length 0), for a total of 4.
        size = 0;
        if (update_ != false) {
            size += CodedOutputStream.computeBoolSize(1, update_);
        }
        if (evvaNixInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getEvvaNixInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, RoomEvvaNixInfoOptional.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (obj == this) {
            return true;
        }
        // Any other type is handed to the base class, which compares by descriptor and field
        // values.
        if (!(obj instanceof RoomEvvaNixInfoOptional)) {
            return super.equals(obj);
        }
        RoomEvvaNixInfoOptional other = (RoomEvvaNixInfoOptional) obj;

        if (getUpdate()
                != other.getUpdate()) return false;
        // Presence is compared before content. A message with field 2 absent and one holding an
        // empty RoomEvvaNixInfo are unequal, even though getEvvaNixInfo returns equal values for
        // both.
        if (hasEvvaNixInfo() != other.hasEvvaNixInfo()) return false;
        if (hasEvvaNixInfo()) {
            if (!getEvvaNixInfo()
                    .equals(other.getEvvaNixInfo())) return false;
        }
        // Unknown fields count too, so two messages parsed from bytes that differ only in
        // unrecognized fields are unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // memoizedHashCode is 0 until computed. A hash that actually comes out as 0 is recomputed
        // on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each step multiplies by a fixed prime and adds one ingredient. update_ is mixed in
        // whether true or false, while field 2 and its number are mixed in only when present,
        // which matches how equals treats presence.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + UPDATE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getUpdate());
        if (hasEvvaNixInfo()) {
            hash = (37 * hash) + BLIND_DATE_INFO_FIELD_NUMBER;
            hash = (53 * hash) + getEvvaNixInfo().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The byte-array, ByteString and ByteBuffer overloads all delegate to PARSER, whose
        // parseFrom also checks isInitialized on the result and reports failures as
        // InvalidProtocolBufferException.
        Object result = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfoOptional.class, "8");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry reaches the parsing constructor, which throws NullPointerException if it is
        // null.
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "9");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfoOptional.class, "10");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "11");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomEvvaNixInfoOptional parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, RoomEvvaNixInfoOptional.class, "12");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "13");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static RoomEvvaNixInfoOptional parseFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfoOptional.class, "14");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        // parseWithIOException unwraps an IOException that the parser had wrapped, so stream
        // failures reach the caller as IOException rather than as InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "15");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomEvvaNixInfoOptional parseDelimitedFrom(InputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfoOptional.class, "16");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        // Reads a varint length prefix first and then exactly that many bytes as the message, so
        // several messages can follow one another on one stream. If the stream ends before the
        // first prefix byte, the result is null.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static RoomEvvaNixInfoOptional parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "17");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            CodedInputStream input)
            throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, RoomEvvaNixInfoOptional.class, "18");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        // Reads from the stream's current position until tag 0, so the stream must be limited to
        // this message's bytes when other data follows.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static RoomEvvaNixInfoOptional parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, RoomEvvaNixInfoOptional.class, "19");
        if (result != PatchProxyResult.class) {
            return (RoomEvvaNixInfoOptional) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "20");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, RoomEvvaNixInfoOptional.class, "21");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // On DEFAULT_INSTANCE, toBuilder takes its identity branch, so this returns a fresh empty
        // Builder with no merge work.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RoomEvvaNixInfoOptional prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, RoomEvvaNixInfoOptional.class, "22");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Starts empty and merges prototype, which copies update_ only when true and copies field
        // 2 only when present.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.class, "23");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // Skips the merge for DEFAULT_INSTANCE, which has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, RoomEvvaNixInfoOptional.class, "24");
        if (result != PatchProxyResult.class) {
            return (Builder) result;
        }
        // The parent is kept by the base builder so that edits made while this message is a field
        // of an enclosing builder are reported upward.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Field 2 lives either in evvaNixInfo_ or in evvaNixInfoBuilder_, never in both. Once the
     * field builder exists, evvaNixInfo_ stays null until a clear drops the builder.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            RoomEvvaNixInfoOptionalOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.y4;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (GeneratedMessageV3.FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.z4
                    .ensureFieldAccessorsInitialized(
                            RoomEvvaNixInfoOptional.class, RoomEvvaNixInfoOptional.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, RoomEvvaNixInfoOptional.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Resets to the empty state: super.clear drops the unknown fields, update_ returns to
            // false and field 2 becomes absent. The field builder, if any, is discarded rather
            // than cleared, so a RoomEvvaNixInfo.Builder obtained earlier from
            // getEvvaNixInfoBuilder no longer feeds this builder.
            super.clear();
            update_ = false;

            if (evvaNixInfoBuilder_ == null) {
                evvaNixInfo_ = null;
            } else {
                evvaNixInfo_ = null;
                evvaNixInfoBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.y4;
        }

        @Override
        public RoomEvvaNixInfoOptional getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (RoomEvvaNixInfoOptional) result;
            }
            return RoomEvvaNixInfoOptional.getDefaultInstance();
        }

        @Override
        public RoomEvvaNixInfoOptional build() {
            Object patched = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (RoomEvvaNixInfoOptional) patched;
            }
            // The new object from buildPartial starts with memoizedIsInitialized at -1, so
            // isInitialized returns true and no exception is thrown for a result built here.
            RoomEvvaNixInfoOptional result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public RoomEvvaNixInfoOptional buildPartial() {
            Object patched = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "6");
            if (patched != PatchProxyResult.class) {
                return (RoomEvvaNixInfoOptional) patched;
            }
            // Copies the builder's current state into a new message. With a field builder in use,
            // its build() produces the nested message; otherwise the stored evvaNixInfo_ reference
            // is shared, and null stays null so field 2 stays absent.
            RoomEvvaNixInfoOptional result = new RoomEvvaNixInfoOptional(this);
            result.update_ = update_;
            if (evvaNixInfoBuilder_ == null) {
                result.evvaNixInfo_ = evvaNixInfo_;
            } else {
                result.evvaNixInfo_ = evvaNixInfoBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, RoomEvvaNixInfoOptional.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, RoomEvvaNixInfoOptional.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, RoomEvvaNixInfoOptional.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            if (PatchProxy.isSupport(RoomEvvaNixInfoOptional.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this,
                        RoomEvvaNixInfoOptional.Builder.class, "11");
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
            Object result = PatchProxy.applyTwoRefs(field, value, this, RoomEvvaNixInfoOptional.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, RoomEvvaNixInfoOptional.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Same-type messages take the typed merge below; any other Message goes through the
            // base class's descriptor-driven merge.
            if (other instanceof RoomEvvaNixInfoOptional) {
                return mergeFrom((RoomEvvaNixInfoOptional)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(RoomEvvaNixInfoOptional other) {
            Object result = PatchProxy.applyOneRefs(other, this, RoomEvvaNixInfoOptional.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Merges field by field instead of replacing. The identity check against the shared
            // empty message skips calls that would change nothing.
            if (other == RoomEvvaNixInfoOptional.getDefaultInstance()) return this;
            // update_ is copied only when other's value is true, so merging a false value never
            // resets a true one. Example: a builder holding true, merged with an other holding
            // false, stays true.
            if (other.getUpdate() != false) {
                setUpdate(other.getUpdate());
            }
            if (other.hasEvvaNixInfo()) {
                // Combines with any value already in this builder instead of overwriting it.
                mergeEvvaNixInfo(other.getEvvaNixInfo());
            }
            // Appends other's unknown fields to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so there is nothing to check.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this,
                    RoomEvvaNixInfoOptional.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Parses a complete message first and merges it afterwards, instead of writing into
            // this builder while reading.
            RoomEvvaNixInfoOptional parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the finally block still merges the partial message taken from
                // the exception, so fields read before the failure stay in this builder even
                // though the error is rethrown. unwrapIOException rethrows the underlying
                // IOException when one was wrapped.
                parsedMessage = (RoomEvvaNixInfoOptional) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own copy of field 1; buildPartial copies it into the message.
         */
        public boolean update_ ;
        @Override
        public boolean getUpdate() {
            return update_;
        }
        public Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(RoomEvvaNixInfoOptional.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, RoomEvvaNixInfoOptional.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (Builder) result;
                }
            }
            // onChanged tells an enclosing builder, if there is one, that this one was modified.
            update_ = value;
            onChanged();
            return this;
        }
        public Builder clearUpdate() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Restores the proto3 default, which is indistinguishable from never having set the
            // field.
            update_ = false;
            onChanged();
            return this;
        }

        /**
         * Plain storage for field 2, used only while evvaNixInfoBuilder_ is null.
         */
        public RoomEvvaNixInfo evvaNixInfo_ = null;
        /**
         * Created only by getEvvaNixInfoFieldBuilder. Once it exists, all reads and writes of
         * field 2 go through it until clear or clearEvvaNixInfo drops it.
         */
        public SingleFieldBuilderV3<
                RoomEvvaNixInfo, RoomEvvaNixInfo.Builder, RoomEvvaNixInfoOrBuilder> evvaNixInfoBuilder_;
        @Override
        public boolean hasEvvaNixInfo() {
            // This is true as soon as a field builder exists, even if nothing was set through it.
            // Calling getEvvaNixInfoBuilder() alone therefore makes field 2 present.
            return evvaNixInfoBuilder_ != null || evvaNixInfo_ != null;
        }
        @Override
        public RoomEvvaNixInfo getEvvaNixInfo() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (RoomEvvaNixInfo) result;
            }
            if (evvaNixInfoBuilder_ == null) {
                return evvaNixInfo_ == null ? RoomEvvaNixInfo.getDefaultInstance() : evvaNixInfo_;
            } else {
                // getMessage builds the nested message from the field builder's current state.
                return evvaNixInfoBuilder_.getMessage();
            }
        }
        public Builder setEvvaNixInfo(RoomEvvaNixInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomEvvaNixInfoOptional.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Replaces field 2 entirely, and null is refused up front on the plain path. On the
            // field-builder path, the builder was created with getParentForChildren() and reports
            // the change itself, which is why only the plain path calls onChanged.
            if (evvaNixInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                evvaNixInfo_ = value;
                onChanged();
            } else {
                evvaNixInfoBuilder_.setMessage(value);
            }

            return this;
        }
        public Builder setEvvaNixInfo(
                RoomEvvaNixInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, RoomEvvaNixInfoOptional.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // The given builder is built at once, so later edits to builderForValue do not reach
            // this builder.
            if (evvaNixInfoBuilder_ == null) {
                evvaNixInfo_ = builderForValue.build();
                onChanged();
            } else {
                evvaNixInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        public Builder mergeEvvaNixInfo(RoomEvvaNixInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, RoomEvvaNixInfoOptional.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // With no current value, the argument is stored by reference. With one, a new
            // RoomEvvaNixInfo is made by merging value over the current one, and neither input is
            // modified.
            if (evvaNixInfoBuilder_ == null) {
                if (evvaNixInfo_ != null) {
                    evvaNixInfo_ =
                            RoomEvvaNixInfo.newBuilder(evvaNixInfo_).mergeFrom(value).buildPartial();
                } else {
                    evvaNixInfo_ = value;
                }
                onChanged();
            } else {
                evvaNixInfoBuilder_.mergeFrom(value);
            }

            return this;
        }
        public Builder clearEvvaNixInfo() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Makes field 2 absent again, so hasEvvaNixInfo returns false. Dropping the field
            // builder also detaches any RoomEvvaNixInfo.Builder handed out earlier.
            if (evvaNixInfoBuilder_ == null) {
                evvaNixInfo_ = null;
                onChanged();
            } else {
                evvaNixInfo_ = null;
                evvaNixInfoBuilder_ = null;
            }

            return this;
        }
        public RoomEvvaNixInfo.Builder getEvvaNixInfoBuilder() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (RoomEvvaNixInfo.Builder) result;
            }

            // Returns a mutable nested builder whose edits show up in this builder's
            // getEvvaNixInfo and buildPartial. Because getEvvaNixInfoFieldBuilder seeds it, the
            // returned builder starts from the current value of field 2.
            onChanged();
            return getEvvaNixInfoFieldBuilder().getBuilder();
        }
        @Override
        public RoomEvvaNixInfoOrBuilder getEvvaNixInfoOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (RoomEvvaNixInfoOrBuilder) result;
            }
            // When a field builder exists, this returns its live view without building a message.
            if (evvaNixInfoBuilder_ != null) {
                return evvaNixInfoBuilder_.getMessageOrBuilder();
            } else {
                return evvaNixInfo_ == null ?
                        RoomEvvaNixInfo.getDefaultInstance() : evvaNixInfo_;
            }
        }
        public final SingleFieldBuilderV3<
                RoomEvvaNixInfo, RoomEvvaNixInfo.Builder, RoomEvvaNixInfoOrBuilder>
        getEvvaNixInfoFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomEvvaNixInfoOptional.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            // Created lazily, seeded with the current value (or the default instance), and
            // attached to this builder as parent. After that, evvaNixInfo_ is nulled so that
            // only one copy of field 2 exists.
            if (evvaNixInfoBuilder_ == null) {
                evvaNixInfoBuilder_ = new SingleFieldBuilderV3<
                        RoomEvvaNixInfo, RoomEvvaNixInfo.Builder, RoomEvvaNixInfoOrBuilder>(
                        getEvvaNixInfo(),
                        getParentForChildren(),
                        isClean());
                evvaNixInfo_ = null;
            }
            return evvaNixInfoBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomEvvaNixInfoOptional.Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Uses the proto3 variant of the base setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, RoomEvvaNixInfoOptional.Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Adds to the unknown fields already present rather than replacing them;
            // mergeFrom(RoomEvvaNixInfoOptional) relies on this.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message with update_ false and field 2 absent. The identity comparisons in
     * toBuilder and mergeFrom depend on this being a single instance.
     */
    public static final RoomEvvaNixInfoOptional DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new RoomEvvaNixInfoOptional();
    }
    public static RoomEvvaNixInfoOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Every static parse method ends here. parsePartialFrom builds through the parsing
     * constructor, and the parseFrom methods of the AbstractParser base add the initialization
     * check afterwards.
     */
    public static final Parser<RoomEvvaNixInfoOptional>
            PARSER = new AbstractParser<RoomEvvaNixInfoOptional>() {
        @Override
        public RoomEvvaNixInfoOptional parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (RoomEvvaNixInfoOptional) result;
            }
            return new RoomEvvaNixInfoOptional(input, extensionRegistry);
        }
    };
    public static Parser<RoomEvvaNixInfoOptional> parser() {
        return PARSER;
    }
    @Override
    public Parser<RoomEvvaNixInfoOptional> getParserForType() {
        return PARSER;
    }
    @Override
    public RoomEvvaNixInfoOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
