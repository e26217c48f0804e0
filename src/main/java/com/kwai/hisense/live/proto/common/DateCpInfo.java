/*
 * Holds a protobuf message with two unsigned 64-bit ids and one boolean flag, plus any unknown
 * fields kept from parsing, and converts it to and from the wire format. Parsing runs from the
 * static parseFrom overloads through PARSER into the private stream constructor, which reads tags
 * until end of input. Builder.mergeFrom(CodedInputStream) reuses that same parser and then copies
 * the result into the builder field by field. Values are collected in Builder, and buildPartial
 * copies them into a new instance. Most methods first call PatchProxy with their own id string,
 * and when it returns anything other than the PatchProxyResult.class sentinel, that value is
 * returned instead of running the method's own body.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Implements DateCpInfoOrBuilder, so reading code can take either a built message or a Builder
 * through the same three getters.
 */
public final class DateCpInfo extends GeneratedMessageV3 implements DateCpInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    /**
     * The field numbers fix the wire tags that the parser matches: field 1 with varint wire type
     * gives tag (1 << 3) | 0 = 8, field 2 gives 16 and field 3 gives 24.
     */
    public static final int LEFT_UID_FIELD_NUMBER = 1;
    /**
     * Written as an unsigned 64-bit varint, so a negative Java long is sent as the top half of the
     * unsigned range and takes 10 bytes, while 0 is not written at all.
     */
    public long leftUid_;
    public static final int RIGHT_UID_FIELD_NUMBER = 2;
    public long rightUid_;
    public static final int SHOW_COMPANION_FIELD_NUMBER = 3;
    public boolean showCompanion_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * All fields are zero or false; toBuilder and Builder.mergeFrom compare against it by identity
     * to skip work.
     */
    public static final DateCpInfo DEFAULT_INSTANCE = new DateCpInfo();
    /**
     * Shared by every static parse method and by Builder.mergeFrom(CodedInputStream), so a change
     * here affects all entry points.
     */
    public static final Parser<DateCpInfo> PARSER = new AbstractParser<DateCpInfo>() {
        @Override
        public DateCpInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // the patch is keyed by this anonymous parser class
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo) result;
            }
            // Each call builds a fresh instance from the stream, with no required-field check,
            // hence "partial".
            return new DateCpInfo(input, extensionRegistry);
        }
    };

    /**
     * The superclass constructor takes the builder's unknown fields, and buildPartial assigns the
     * three values right after this returns.
     */
    private DateCpInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the zero defaults, used by DEFAULT_INSTANCE and as the first step of the stream
     * constructor.
     */
    public DateCpInfo() {
        this.leftUid_ = 0L;
        this.rightUid_ = 0L;
        this.showCompanion_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private DateCpInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs first so that any field missing from the input keeps 0 or false.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            while(!done) {
                try {
                    try {
                        // readTag returns 0 once the input is used up, which is how the loop ends
                        // normally.
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            // If a field appears more than once, the later value wins: bytes 08 05
                            // 08 07 leave leftUid_ at 7.
                            case 8:
                                this.leftUid_ = input.readUInt64();
                                break;
                            case 16:
                                this.rightUid_ = input.readUInt64();
                                break;
                            case 24:
                                this.showCompanion_ = input.readBool();
                                break;
                            // Every other tag goes to unknownFields, including field 1 sent with a
                            // different wire type (tag 9 or 10), which does not land in leftUid_;
                            // a false return stops the loop.
                            default:
                                if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches this half-filled message to the exception so that
                        // Builder.mergeFrom(CodedInputStream) can still merge what was read.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Wraps plain I/O errors so callers see a single exception type that
                        // carries the partial message.
                        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                    throw e;
                }
            }

            // On normal completion the collected unknown fields are stored the same way as on the
            // error path.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        // The same descriptor is returned by Builder.getDescriptor and getDescriptorForType, and
        // hashCode mixes in its hash.
        return HisenseKlinkMsgProto.A4;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply(null, this, DateCpInfo.class, "1");
        if (result != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) result;
        }
        // One table covers both DateCpInfo and Builder, and the reflective setField, clearField
        // and mergeFrom(Message) paths rely on it.
        return HisenseKlinkMsgProto.B4.ensureFieldAccessorsInitialized(DateCpInfo.class, DateCpInfo.Builder.class);
    }

    @Override
    public Parser<DateCpInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public long getLeftUid() {
        return this.leftUid_;
    }

    @Override
    public long getRightUid() {
        return this.rightUid_;
    }

    @Override
    public boolean getShowCompanion() {
        return this.showCompanion_;
    }

    @Override
    public final boolean isInitialized() {
        // Returns the cached answer after the first call.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // With no required fields, the first check records 1; nothing in this class stores 0.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, DateCpInfo.class, "2")) {
            return;
        }
        // Zero and false values are skipped, so DEFAULT_INSTANCE serializes to no bytes beyond its
        // unknown fields; the conditions must match getSerializedSize.
        if (this.leftUid_ != 0L) {
            output.writeUInt64(1, this.leftUid_);
        }

        if (this.rightUid_ != 0L) {
            output.writeUInt64(2, this.rightUid_);
        }

        if (this.showCompanion_) {
            output.writeBool(3, this.showCompanion_);
        }

        // Unknown fields are written after the known ones so that data from newer senders survives
        // a round trip.
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object result = PatchProxy.apply(null, this, DateCpInfo.class, "3");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // -1 means the size has not been computed yet; any other value is returned as is.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Example: leftUid_ 5, rightUid_ 300 and showCompanion_ true give 2 + 3 + 2 = 7 bytes,
            // each a one-byte tag plus a varint of 1, 2 and 1 bytes, before the unknown fields are
            // added.
            if (this.leftUid_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(1, this.leftUid_);
            }

            if (this.rightUid_ != 0L) {
                size += CodedOutputStream.computeUInt64Size(2, this.rightUid_);
            }

            if (this.showCompanion_) {
                size += CodedOutputStream.computeBoolSize(3, this.showCompanion_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public boolean equals(Object obj) {
        Object patched = PatchProxy.applyOneRefs(obj, this, DateCpInfo.class, "4");
        if (patched != PatchProxyResult.class) {
            return (Boolean) patched;
        }
        // Objects that are not DateCpInfo fall through to the superclass comparison.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof DateCpInfo)) {
            return super.equals(obj);
        } else {
            DateCpInfo other = (DateCpInfo)obj;
            // Compares field by field and then the unknown fields, so two messages with the same
            // values but different unknown bytes are not equal.
            boolean result = this.getLeftUid() == other.getLeftUid();
            result = result && this.getRightUid() == other.getRightUid();
            result = result && this.getShowCompanion() == other.getShowCompanion();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    @Override
    public int hashCode() {
        Object result = PatchProxy.apply(null, this, DateCpInfo.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // 0 means not yet computed, so a hash that comes out as exactly 0 is recomputed on every
        // call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // Each field adds 37*hash + field number, then 53*hash + value hash, using the same
            // values equals compares, so equal messages hash alike.
            hash = 779;
            hash = hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + Internal.hashLong(this.getLeftUid());
            hash = 37 * hash + 2;
            hash = 53 * hash + Internal.hashLong(this.getRightUid());
            hash = 37 * hash + 3;
            hash = 53 * hash + Internal.hashBoolean(this.getShowCompanion());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * The ByteBuffer, ByteString and byte[] forms throw InvalidProtocolBufferException directly;
     * the InputStream and CodedInputStream forms further down declare IOException instead.
     */
    public static DateCpInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, DateCpInfo.class, "6");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static DateCpInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DateCpInfo.class, "7");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DateCpInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, DateCpInfo.class, "8");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static DateCpInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DateCpInfo.class, "9");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DateCpInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, null, DateCpInfo.class, "10");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data);
    }

    public static DateCpInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, null, DateCpInfo.class, "11");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DateCpInfo parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, DateCpInfo.class, "12");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DateCpInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DateCpInfo.class, "13");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static DateCpInfo parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, DateCpInfo.class, "14");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DateCpInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DateCpInfo.class, "15");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DateCpInfo parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, null, DateCpInfo.class, "16");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DateCpInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, null, DateCpInfo.class, "17");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo) result;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public DateCpInfo.Builder newBuilderForType() {
        Object result = PatchProxy.apply(null, this, DateCpInfo.class, "18");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo.Builder) result;
        }
        return newBuilder();
    }

    public static DateCpInfo.Builder newBuilder() {
        Object result = PatchProxy.apply(null, null, DateCpInfo.class, "19");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo.Builder) result;
        }
        // Because DEFAULT_INSTANCE goes through toBuilder's identity check, this yields an empty
        // builder with no merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DateCpInfo.Builder newBuilder(DateCpInfo prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, null, DateCpInfo.class, "20");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo.Builder) result;
        }
        // Only the prototype's non-default values and its unknown fields are copied onto the empty
        // builder.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public DateCpInfo.Builder toBuilder() {
        Object result = PatchProxy.apply(null, this, DateCpInfo.class, "21");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo.Builder) result;
        }
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE ? new DateCpInfo.Builder() : (new DateCpInfo.Builder()).mergeFrom(this);
    }

    @Override
    public DateCpInfo.Builder newBuilderForType(BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, DateCpInfo.class, "22");
        if (result != PatchProxyResult.class) {
            return (DateCpInfo.Builder) result;
        }
        // Used when this message is built inside another builder; the parent is passed to the
        // Builder(BuilderParent) constructor.
        DateCpInfo.Builder builder = new DateCpInfo.Builder(parent);
        return builder;
    }

    public static DateCpInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DateCpInfo> parser() {
        return PARSER;
    }

    @Override
    public DateCpInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Keeps its own copies of the three fields; setters and clears update them and call onChanged,
     * and buildPartial copies them into a new message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<DateCpInfo.Builder> implements DateCpInfoOrBuilder {
        public long leftUid_;
        public long rightUid_;
        public boolean showCompanion_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.A4;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "1");
            if (result != PatchProxyResult.class) {
                return (FieldAccessorTable) result;
            }
            return HisenseKlinkMsgProto.B4.ensureFieldAccessorsInitialized(DateCpInfo.class, DateCpInfo.Builder.class);
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, DateCpInfo.Builder.class, "2")) {
                return;
            }
            if (DateCpInfo.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public DateCpInfo.Builder clear() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // The superclass clears the builder's unknown fields first, then the three fields
            // return to their defaults.
            super.clear();
            this.leftUid_ = 0L;
            this.rightUid_ = 0L;
            this.showCompanion_ = false;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.A4;
        }

        @Override
        public DateCpInfo getDefaultInstanceForType() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "4");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo) result;
            }
            return DateCpInfo.getDefaultInstance();
        }

        @Override
        public DateCpInfo build() {
            Object patched = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "5");
            if (patched != PatchProxyResult.class) {
                return (DateCpInfo) patched;
            }

            // The exception branch fires only if isInitialized reports false, which for this
            // message type needs memoizedIsInitialized to hold 0.
            DateCpInfo result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public DateCpInfo buildPartial() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo) result;
            }
            // The fields are primitives copied by value, so later setter calls on this builder do
            // not change a message already built.
            DateCpInfo result1 = new DateCpInfo(this);
            result1.leftUid_ = this.leftUid_;
            result1.rightUid_ = this.rightUid_;
            result1.showCompanion_ = this.showCompanion_;
            // Runs after the copy so the builder can still be reused.
            this.onBuilt();
            return result1;
        }

        @Override
        public DateCpInfo.Builder clone() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "7");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            return super.clone();
        }

        @Override
        public DateCpInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, DateCpInfo.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            return super.setField(field, value);
        }

        @Override
        public DateCpInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, DateCpInfo.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            return super.clearField(field);
        }

        @Override
        public DateCpInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, DateCpInfo.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public DateCpInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(DateCpInfo.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, DateCpInfo.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (DateCpInfo.Builder) result;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public DateCpInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, DateCpInfo.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public DateCpInfo.Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, DateCpInfo.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // DateCpInfo instances take the typed merge below; any other Message goes through the
            // superclass's descriptor-based merge.
            if (other instanceof DateCpInfo) {
                return this.mergeFrom((DateCpInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public DateCpInfo.Builder mergeFrom(DateCpInfo other) {
            Object result = PatchProxy.applyOneRefs(other, this, DateCpInfo.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // Merging the default instance would change nothing, so it returns at once without
            // calling onChanged.
            if (other == DateCpInfo.getDefaultInstance()) {
                return this;
            } else {
                // Only non-default values are copied, so a merge can never reset a field: a
                // builder holding leftUid_ 7 keeps 7 when merged with a message whose leftUid_ is
                // 0.
                if (other.getLeftUid() != 0L) {
                    this.setLeftUid(other.getLeftUid());
                }

                if (other.getRightUid() != 0L) {
                    this.setRightUid(other.getRightUid());
                }

                if (other.getShowCompanion()) {
                    this.setShowCompanion(other.getShowCompanion());
                }

                // Unknown fields are appended, and onChanged is called once for the whole merge.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        @Override
        public final boolean isInitialized() {
            // The builder has no required fields, so it always reports initialized.
            return true;
        }

        @Override
        public DateCpInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, DateCpInfo.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            DateCpInfo parsedMessage = null;

            try {
                // Fields found in the stream overwrite the builder's values, while values missing
                // from the stream or equal to 0 or false leave them unchanged.
                parsedMessage = (DateCpInfo)DateCpInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers whatever the stream constructor read before failing, and then rethrows
                // the original I/O error if one was wrapped.
                parsedMessage = (DateCpInfo)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on both success and failure, so a partly read message is still merged
                // before any exception reaches the caller.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        @Override
        public long getLeftUid() {
            return this.leftUid_;
        }

        public DateCpInfo.Builder setLeftUid(long value) {
            // The redirect is consulted only when PatchProxy.isSupport reports true for Builder;
            // otherwise the value is stored directly.
            if (PatchProxy.isSupport(DateCpInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, DateCpInfo.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (DateCpInfo.Builder) result;
                }
            }
            this.leftUid_ = value;
            // Calling onChanged after every store tells a parent builder, if one exists, that this
            // one has changed.
            this.onChanged();
            return this;
        }

        public DateCpInfo.Builder clearLeftUid() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // Sets the same 0 that writeTo skips, so a cleared id is not written on the wire.
            this.leftUid_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public long getRightUid() {
            return this.rightUid_;
        }

        public DateCpInfo.Builder setRightUid(long value) {
            if (PatchProxy.isSupport(DateCpInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, DateCpInfo.Builder.class, "18");
                if (result != PatchProxyResult.class) {
                    return (DateCpInfo.Builder) result;
                }
            }
            this.rightUid_ = value;
            this.onChanged();
            return this;
        }

        public DateCpInfo.Builder clearRightUid() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // Resets to 0, which also means mergeFrom will not copy this field into another
            // builder.
            this.rightUid_ = 0L;
            this.onChanged();
            return this;
        }

        @Override
        public boolean getShowCompanion() {
            return this.showCompanion_;
        }

        public DateCpInfo.Builder setShowCompanion(boolean value) {
            if (PatchProxy.isSupport(DateCpInfo.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, DateCpInfo.Builder.class, "20");
                if (result != PatchProxyResult.class) {
                    return (DateCpInfo.Builder) result;
                }
            }
            this.showCompanion_ = value;
            this.onChanged();
            return this;
        }

        public DateCpInfo.Builder clearShowCompanion() {
            Object result = PatchProxy.apply(null, this, DateCpInfo.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // false is the default, so the flag disappears from the serialized form after this
            // call.
            this.showCompanion_ = false;
            this.onChanged();
            return this;
        }

        @Override
        public final DateCpInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, DateCpInfo.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // Replaces, rather than merges, whatever unknown fields the builder held, using the
            // proto3 form of the superclass method.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final DateCpInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, DateCpInfo.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (DateCpInfo.Builder) result;
            }
            // Adds to the existing unknown fields; mergeFrom(DateCpInfo) calls this for the other
            // message's unknown fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
