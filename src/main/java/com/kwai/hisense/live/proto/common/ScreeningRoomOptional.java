/*
 * Defines a protobuf message with a boolean at field 1 and a nested ScreeningUpdateInfo at field
 * 2, together with its Builder. Bytes come in through PARSER, whose private stream constructor
 * reads tags until the input ends and keeps any unrecognised fields; every static parseFrom and
 * parseDelimitedFrom helper routes into PARSER. The Builder keeps its own copy of both fields and,
 * for field 2, holds either a plain message reference or a lazily created SingleFieldBuilderV3;
 * buildPartial copies whichever is live into a new message. Most methods first ask PatchProxy for
 * a result and run their own body only when the PatchProxyResult.class marker comes back.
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
 * Instances come from the parsing constructor, from Builder.buildPartial, or are the shared
 * DEFAULT_INSTANCE; the no-argument constructor gives the all-default state of update false and no
 * screening info.
 */
public final class ScreeningRoomOptional extends GeneratedMessageV3 implements ScreeningRoomOptionalOrBuilder {
    /**
     * Field numbers used by writeTo and getSerializedSize; the parser's tag constants come from
     * them, as (1 << 3) | 0 = 8 for the varint boolean and (2 << 3) | 2 = 18 for the
     * length-delimited nested message.
     */
    public static final int UPDATE_FIELD_NUMBER = 1;
    public static final int SCREENING_INFO_FIELD_NUMBER = 2;
    public static final long serialVersionUID = 0L;
    /**
     * Shared all-default message; newBuilder starts from it via toBuilder, and Builder.mergeFrom
     * returns early when handed this exact instance.
     */
    public static final ScreeningRoomOptional DEFAULT_INSTANCE = new ScreeningRoomOptional();

    public static ScreeningRoomOptional getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Single entry point for turning bytes into this message; parsePartialFrom hands the stream to
     * the private constructor and returns the result without an initialization check, unless
     * PatchProxy supplies a replacement object.
     */
    public static final Parser<ScreeningRoomOptional> PARSER = new AbstractParser<ScreeningRoomOptional>() {
        public ScreeningRoomOptional parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, this.getClass(), "1");
            return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : new ScreeningRoomOptional(input, extensionRegistry));
        }
    };
    /**
     * Field 1; false is both the default and the value left off the wire, so an absent field and
     * an explicit false read back identically.
     */
    public boolean update_;
    /**
     * Field 2; null means absent, which hasScreeningInfo reports and getScreeningInfo hides by
     * returning the ScreeningUpdateInfo default instance.
     */
    public ScreeningUpdateInfo screeningInfo_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not.
     */
    public byte memoizedIsInitialized = -1;

    private ScreeningRoomOptional(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public ScreeningRoomOptional() {
        this.update_ = false;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses fields from the stream in whatever order they arrive, so a later occurrence of field
     * 1 overwrites an earlier one and later occurrences of field 2 are merged into earlier ones.
     */
    private ScreeningRoomOptional(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is required even though this message declares no extensions; a null one
        // fails before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                // Reads one tag per pass; a tag of 0 marks the end of input and ends the loop.
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with varint wire type; readBool turns any nonzero varint
                    // into true.
                    case 8:
                        this.update_ = input.readBool();
                        break;
                    // Tag 18 is field 2, length-delimited; when the field was already seen, the
                    // new value is merged onto a builder of the old one, so with two occurrences
                    // setting different subfields both survive.
                    case 18:
                        ScreeningUpdateInfo.Builder subBuilder = null;
                        if (this.screeningInfo_ != null) {
                            subBuilder = this.screeningInfo_.toBuilder();
                        }

                        this.screeningInfo_ = (ScreeningUpdateInfo)input.readMessage(ScreeningUpdateInfo.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.screeningInfo_);
                            this.screeningInfo_ = subBuilder.buildPartial();
                        }
                        break;
                    // Unknown tags are copied into unknownFields so they are written back out
                    // unchanged by writeTo; parseUnknownFieldProto3 returns false on an end-group
                    // tag, which also ends the loop.
                    default:
                        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception so callers such as
                // Builder.mergeFrom can keep what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped in the protobuf exception type so PARSER callers
                // see one checked exception with the partial message attached.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message carries the unknown
                // fields read so far.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseKlinkMsgProto.screeningRoomOptionalDescriptor;
    }

    /**
     * Binds the reflective accessors for this message and its Builder to the descriptor; the
     * generic setField, clearField and equals paths in the superclass rely on this table.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "1");
        return (GeneratedMessageV3.FieldAccessorTable)(result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)result : HisenseKlinkMsgProto.screeningRoomOptionalFieldAccessorTable.ensureFieldAccessorsInitialized(ScreeningRoomOptional.class, Builder.class));
    }

    public boolean getUpdate() {
        return this.update_;
    }

    public boolean hasScreeningInfo() {
        return this.screeningInfo_ != null;
    }

    /**
     * Never returns null: an absent field yields the ScreeningUpdateInfo default instance, so use
     * hasScreeningInfo to tell absence from an empty nested message.
     */
    public ScreeningUpdateInfo getScreeningInfo() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "2");
        if (result != PatchProxyResult.class) {
            return (ScreeningUpdateInfo)result;
        } else {
            return this.screeningInfo_ == null ? ScreeningUpdateInfo.getDefaultInstance() : this.screeningInfo_;
        }
    }

    /**
     * On a built message there is no nested builder, so this is the same object getScreeningInfo
     * returns.
     */
    public ScreeningUpdateInfoOrBuilder getScreeningInfoOrBuilder() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "3");
        return (ScreeningUpdateInfoOrBuilder)(result != PatchProxyResult.class ? (ScreeningUpdateInfoOrBuilder)result : this.getScreeningInfo());
    }

    /**
     * With no required fields, the first call stores 1 and reports true; later calls read the
     * cached byte.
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

    /**
     * Writes fields in field-number order followed by the preserved unknown fields;
     * getSerializedSize must count exactly what this writes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!PatchProxy.applyVoidOneRefs(output, this, ScreeningRoomOptional.class, "4")) {
            // A false update is skipped, matching proto3 default omission.
            if (this.update_) {
                output.writeBool(1, this.update_);
            }

            // Written whenever a nested message is present, even an empty one, which then costs
            // just a tag and a zero length byte.
            if (this.screeningInfo_ != null) {
                output.writeMessage(2, this.getScreeningInfo());
            }

            this.unknownFields.writeTo(output);
        }
    }

    /**
     * Mirrors writeTo field by field; for example update true adds computeBoolSize(1, true) = 1
     * tag byte + 1 value byte = 2, and a nested message of 5 bytes adds 1 tag byte + 1 length byte
     * + 5 = 7, for 9 in total before unknown fields.
     */
    public int getSerializedSize() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else {
            // memoizedSize of -1 means not yet computed; once stored, later calls return the
            // cached size without walking the fields.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.update_) {
                    size += CodedOutputStream.computeBoolSize(1, this.update_);
                }

                if (this.screeningInfo_ != null) {
                    size += CodedOutputStream.computeMessageSize(2, this.getScreeningInfo());
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }
    }

    /**
     * Compares field values rather than identity: update, presence of screening info, the nested
     * message when present, and the unknown fields, in that order, stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        Object result = PatchProxy.applyOneRefs(obj, this, ScreeningRoomOptional.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean)result;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof ScreeningRoomOptional)) {
            // Objects of another class go to the superclass comparison rather than returning false
            // directly.
            return super.equals(obj);
        } else {
            ScreeningRoomOptional other = (ScreeningRoomOptional)obj;
            boolean isEqual = true;
            isEqual = isEqual && this.getUpdate() == other.getUpdate();
            // Presence is compared first so an absent field and an explicitly set empty nested
            // message count as different, even though getScreeningInfo returns equal-looking
            // values for both.
            isEqual = isEqual && this.hasScreeningInfo() == other.hasScreeningInfo();
            if (this.hasScreeningInfo()) {
                isEqual = isEqual && this.getScreeningInfo().equals(other.getScreeningInfo());
            }

            isEqual = isEqual && this.unknownFields.equals(other.unknownFields);
            return isEqual;
        }
    }

    /**
     * Mixes the descriptor, each field number with its value, and the unknown fields into one int,
     * storing it in memoizedHashCode; a stored value of 0 is treated as not yet computed.
     */
    public int hashCode() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number)result).intValue();
        } else if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            // Field 1 is always mixed in, since false and true both hash through
            // Internal.hashBoolean; field 2 contributes only when present, keeping hashCode
            // consistent with equals.
            hash = 53 * hash + Internal.hashBoolean(this.getUpdate());
            if (this.hasScreeningInfo()) {
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getScreeningInfo().hashCode();
            }

            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * The ByteBuffer, ByteString and byte array overloads all delegate to PARSER.parseFrom, which
     * parses and then checks initialization; each has a twin taking an extension registry.
     */
    public static ScreeningRoomOptional parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ScreeningRoomOptional.class, "8");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data));
    }

    public static ScreeningRoomOptional parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "9");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data, extensionRegistry));
    }

    public static ScreeningRoomOptional parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ScreeningRoomOptional.class, "10");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data));
    }

    public static ScreeningRoomOptional parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "11");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data, extensionRegistry));
    }

    public static ScreeningRoomOptional parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyOneRefs(data, (Object)null, ScreeningRoomOptional.class, "12");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data));
    }

    public static ScreeningRoomOptional parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object result = PatchProxy.applyTwoRefs(data, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "13");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)PARSER.parseFrom(data, extensionRegistry));
    }

    /**
     * Stream overloads go through parseWithIOException so an underlying I/O failure surfaces as
     * IOException instead of being wrapped.
     */
    public static ScreeningRoomOptional parseFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ScreeningRoomOptional.class, "14");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseWithIOException(PARSER, input));
    }

    public static ScreeningRoomOptional parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "15");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages be read one after another from the same stream.
     */
    public static ScreeningRoomOptional parseDelimitedFrom(InputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ScreeningRoomOptional.class, "16");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input));
    }

    public static ScreeningRoomOptional parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "17");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry));
    }

    public static ScreeningRoomOptional parseFrom(CodedInputStream input) throws IOException {
        Object result = PatchProxy.applyOneRefs(input, (Object)null, ScreeningRoomOptional.class, "18");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseWithIOException(PARSER, input));
    }

    public static ScreeningRoomOptional parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, (Object)null, ScreeningRoomOptional.class, "19");
        return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : (ScreeningRoomOptional)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry));
    }

    /**
     * Returns a fresh empty builder, ignoring this instance's field values.
     */
    public ScreeningRoomOptional.Builder newBuilderForType() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "20");
        return (ScreeningRoomOptional.Builder)(result != PatchProxyResult.class ? (ScreeningRoomOptional.Builder)result : newBuilder());
    }

    public static ScreeningRoomOptional.Builder newBuilder() {
        Object result = PatchProxy.apply((Object[])null, (Object)null, ScreeningRoomOptional.class, "21");
        return (ScreeningRoomOptional.Builder)(result != PatchProxyResult.class ? (ScreeningRoomOptional.Builder)result : DEFAULT_INSTANCE.toBuilder());
    }

    /**
     * Copies the prototype's set fields into an empty builder through Builder.mergeFrom, so
     * default-valued fields of the prototype add nothing.
     */
    public static ScreeningRoomOptional.Builder newBuilder(ScreeningRoomOptional prototype) {
        Object result = PatchProxy.applyOneRefs(prototype, (Object)null, ScreeningRoomOptional.class, "22");
        return (ScreeningRoomOptional.Builder)(result != PatchProxyResult.class ? (ScreeningRoomOptional.Builder)result : DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype));
    }

    public ScreeningRoomOptional.Builder toBuilder() {
        Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.class, "23");
        if (result != PatchProxyResult.class) {
            return (ScreeningRoomOptional.Builder)result;
        } else {
            // The default instance has nothing to copy, so it gets a plain new builder and the
            // merge is skipped.
            return this == DEFAULT_INSTANCE ? new ScreeningRoomOptional.Builder() : (new ScreeningRoomOptional.Builder()).mergeFrom(this);
        }
    }

    /**
     * Used when this message is nested inside another builder; the parent is notified through
     * onChanged when this builder is edited.
     */
    public ScreeningRoomOptional.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object result = PatchProxy.applyOneRefs(parent, this, ScreeningRoomOptional.class, "24");
        return (ScreeningRoomOptional.Builder)(result != PatchProxyResult.class ? (ScreeningRoomOptional.Builder)result : new ScreeningRoomOptional.Builder(parent));
    }

    public static Parser<ScreeningRoomOptional> parser() {
        return PARSER;
    }

    public Parser<ScreeningRoomOptional> getParserForType() {
        return PARSER;
    }

    public ScreeningRoomOptional getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message; field 2 lives in screeningInfo_ until
     * getScreeningInfoFieldBuilder is called, after which screeningInfoBuilder_ owns it and
     * screeningInfo_ stays null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<ScreeningRoomOptional.Builder> implements ScreeningRoomOptionalOrBuilder {
        public boolean update_;
        public ScreeningUpdateInfo screeningInfo_;
        /**
         * Created lazily; while non-null it is the only holder of field 2, and every accessor
         * below checks it before screeningInfo_.
         */
        public SingleFieldBuilderV3<ScreeningUpdateInfo, ScreeningUpdateInfo.Builder, ScreeningUpdateInfoOrBuilder> screeningInfoBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.screeningRoomOptionalDescriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "1");
            return (GeneratedMessageV3.FieldAccessorTable)(result != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable)result : HisenseKlinkMsgProto.screeningRoomOptionalFieldAccessorTable.ensureFieldAccessorsInitialized(ScreeningRoomOptional.class, ScreeningRoomOptional.Builder.class));
        }

        /**
         * Field 2 starts absent; maybeForceBuilderInitialization does no extra setup here.
         */
        private Builder() {
            this.screeningInfo_ = null;
            this.maybeForceBuilderInitialization();
        }

        /**
         * Keeps the parent so that edits made through this builder are reported upward via
         * onChanged.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.screeningInfo_ = null;
            this.maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid((Object[])null, this, ScreeningRoomOptional.Builder.class, "2")) {
                ;
            } else if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                ;
            }
        }

        /**
         * Resets both fields to defaults and drops any nested field builder, so a later
         * getScreeningInfoBuilder starts from the ScreeningUpdateInfo default.
         */
        public ScreeningRoomOptional.Builder clear() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "3");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                super.clear();
                this.update_ = false;
                if (this.screeningInfoBuilder_ == null) {
                    this.screeningInfo_ = null;
                } else {
                    this.screeningInfo_ = null;
                    this.screeningInfoBuilder_ = null;
                }

                return this;
            }
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseKlinkMsgProto.screeningRoomOptionalDescriptor;
        }

        public ScreeningRoomOptional getDefaultInstanceForType() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "4");
            return (ScreeningRoomOptional)(result != PatchProxyResult.class ? (ScreeningRoomOptional)result : ScreeningRoomOptional.getDefaultInstance());
        }

        /**
         * Builds via buildPartial and throws an uninitialized-message exception if the result
         * reports it is not initialized.
         */
        public ScreeningRoomOptional build() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "5");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional)result;
            } else {
                ScreeningRoomOptional message = this.buildPartial();
                if (!message.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(message);
                } else {
                    return message;
                }
            }
        }

        /**
         * Takes the nested value from the field builder when one exists, otherwise the plain
         * reference, which may be null and then means absent in the built message.
         */
        public ScreeningRoomOptional buildPartial() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "6");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional)result;
            } else {
                ScreeningRoomOptional message = new ScreeningRoomOptional(this);
                message.update_ = this.update_;
                if (this.screeningInfoBuilder_ == null) {
                    message.screeningInfo_ = this.screeningInfo_;
                } else {
                    message.screeningInfo_ = (ScreeningUpdateInfo)this.screeningInfoBuilder_.build();
                }

                // Tells the base builder a message was produced, so parent notification is reset
                // for further edits.
                this.onBuilt();
                return message;
            }
        }

        /**
         * Copies through the superclass clone and casts back to this Builder type.
         */
        public ScreeningRoomOptional.Builder clone() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "7");
            return (ScreeningRoomOptional.Builder)(result != PatchProxyResult.class ? (ScreeningRoomOptional.Builder)result : (ScreeningRoomOptional.Builder)super.clone());
        }

        /**
         * These reflective setters and clearers defer to the superclass, which locates the field
         * through the accessor table from internalGetFieldAccessorTable.
         */
        public ScreeningRoomOptional.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ScreeningRoomOptional.Builder.class, "8");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.setField(field, value);
            }
        }

        public ScreeningRoomOptional.Builder clearField(Descriptors.FieldDescriptor field) {
            Object result = PatchProxy.applyOneRefs(field, this, ScreeningRoomOptional.Builder.class, "9");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.clearField(field);
            }
        }

        public ScreeningRoomOptional.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object result = PatchProxy.applyOneRefs(oneof, this, ScreeningRoomOptional.Builder.class, "10");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.clearOneof(oneof);
            }
        }

        /**
         * Consults the proxy only when PatchProxy.isSupport reports support for this class;
         * otherwise it goes straight to the superclass, which handles repeated fields this message
         * does not declare.
         */
        public ScreeningRoomOptional.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(ScreeningRoomOptional.Builder.class)) {
                Object result = PatchProxy.applyThreeRefs(field, index, value, this, ScreeningRoomOptional.Builder.class, "11");
                if (result != PatchProxyResult.class) {
                    return (ScreeningRoomOptional.Builder)result;
                }
            }

            return (ScreeningRoomOptional.Builder)super.setRepeatedField(field, index, value);
        }

        public ScreeningRoomOptional.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object result = PatchProxy.applyTwoRefs(field, value, this, ScreeningRoomOptional.Builder.class, "12");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.addRepeatedField(field, value);
            }
        }

        /**
         * A message of this exact type takes the typed merge below; any other Message goes to the
         * superclass's reflective merge.
         */
        public ScreeningRoomOptional.Builder mergeFrom(Message other) {
            Object result = PatchProxy.applyOneRefs(other, this, ScreeningRoomOptional.Builder.class, "13");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else if (other instanceof ScreeningRoomOptional) {
                return this.mergeFrom((ScreeningRoomOptional)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges only non-default values from other, so a true update already in this builder is
         * never reset by merging a message whose update is false.
         */
        public ScreeningRoomOptional.Builder mergeFrom(ScreeningRoomOptional other) {
            Object result = PatchProxy.applyOneRefs(other, this, ScreeningRoomOptional.Builder.class, "14");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else if (other == ScreeningRoomOptional.getDefaultInstance()) {
                return this;
            } else {
                if (other.getUpdate()) {
                    this.setUpdate(other.getUpdate());
                }

                // Nested messages are merged field by field rather than replaced; see
                // mergeScreeningInfo.
                if (other.hasScreeningInfo()) {
                    this.mergeScreeningInfo(other.getScreeningInfo());
                }

                // Unknown fields are appended from other, then the change is reported to any
                // parent.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        /**
         * No required fields exist, so the builder is always considered initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full message through PARSER and merges it into this builder, keeping existing
         * values where the input lacks them.
         */
        public ScreeningRoomOptional.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object result = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ScreeningRoomOptional.Builder.class, "15");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                ScreeningRoomOptional parsedMessage = null;

                try {
                    parsedMessage = (ScreeningRoomOptional)ScreeningRoomOptional.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse failure the partly read message is recovered and still merged in
                    // the finally block before the exception is rethrown, so fields read before
                    // the error land in this builder.
                    parsedMessage = (ScreeningRoomOptional)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }

        public boolean getUpdate() {
            return this.update_;
        }

        /**
         * Like most setters here, it consults the proxy only when isSupport is true, then stores
         * the value and notifies the parent.
         */
        public ScreeningRoomOptional.Builder setUpdate(boolean value) {
            if (PatchProxy.isSupport(ScreeningRoomOptional.Builder.class)) {
                Object result = PatchProxy.applyOneRefs(value, this, ScreeningRoomOptional.Builder.class, "16");
                if (result != PatchProxyResult.class) {
                    return (ScreeningRoomOptional.Builder)result;
                }
            }

            this.update_ = value;
            this.onChanged();
            return this;
        }

        public ScreeningRoomOptional.Builder clearUpdate() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "17");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                this.update_ = false;
                this.onChanged();
                return this;
            }
        }

        /**
         * True once a field builder exists, even if nothing was set on it, so calling
         * getScreeningInfoBuilder alone makes the field present.
         */
        public boolean hasScreeningInfo() {
            return this.screeningInfoBuilder_ != null || this.screeningInfo_ != null;
        }

        /**
         * Returns the field builder's current message when one exists, otherwise the stored value,
         * or the default instance when absent.
         */
        public ScreeningUpdateInfo getScreeningInfo() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "18");
            if (result != PatchProxyResult.class) {
                return (ScreeningUpdateInfo)result;
            } else if (this.screeningInfoBuilder_ == null) {
                return this.screeningInfo_ == null ? ScreeningUpdateInfo.getDefaultInstance() : this.screeningInfo_;
            } else {
                return (ScreeningUpdateInfo)this.screeningInfoBuilder_.getMessage();
            }
        }

        /**
         * Replaces the nested value outright; without a field builder a null value throws, with
         * one the value goes to the field builder's setMessage.
         */
        public ScreeningRoomOptional.Builder setScreeningInfo(ScreeningUpdateInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, ScreeningRoomOptional.Builder.class, "19");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                if (this.screeningInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.screeningInfo_ = value;
                    this.onChanged();
                } else {
                    this.screeningInfoBuilder_.setMessage(value);
                }

                return this;
            }
        }

        /**
         * Builds the passed builder at call time, so later changes to builderForValue do not reach
         * this message.
         */
        public ScreeningRoomOptional.Builder setScreeningInfo(ScreeningUpdateInfo.Builder builderForValue) {
            Object result = PatchProxy.applyOneRefs(builderForValue, this, ScreeningRoomOptional.Builder.class, "20");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                if (this.screeningInfoBuilder_ == null) {
                    this.screeningInfo_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.screeningInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }
        }

        /**
         * When a value already exists it is merged into a copy of that value, with set fields of
         * value overriding; when nothing exists value is adopted as is.
         */
        public ScreeningRoomOptional.Builder mergeScreeningInfo(ScreeningUpdateInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, ScreeningRoomOptional.Builder.class, "21");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                if (this.screeningInfoBuilder_ == null) {
                    if (this.screeningInfo_ != null) {
                        this.screeningInfo_ = ScreeningUpdateInfo.newBuilder(this.screeningInfo_).mergeFrom(value).buildPartial();
                    } else {
                        this.screeningInfo_ = value;
                    }

                    this.onChanged();
                } else {
                    this.screeningInfoBuilder_.mergeFrom(value);
                }

                return this;
            }
        }

        /**
         * Drops both the plain value and any field builder, so hasScreeningInfo becomes false.
         */
        public ScreeningRoomOptional.Builder clearScreeningInfo() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "22");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                if (this.screeningInfoBuilder_ == null) {
                    this.screeningInfo_ = null;
                    this.onChanged();
                } else {
                    this.screeningInfo_ = null;
                    this.screeningInfoBuilder_ = null;
                }

                return this;
            }
        }

        /**
         * Switches field 2 into builder mode and returns the mutable nested builder; edits to it
         * show up in later calls to buildPartial.
         */
        public ScreeningUpdateInfo.Builder getScreeningInfoBuilder() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "23");
            if (result != PatchProxyResult.class) {
                return (ScreeningUpdateInfo.Builder)result;
            } else {
                this.onChanged();
                return (ScreeningUpdateInfo.Builder)this.getScreeningInfoFieldBuilder().getBuilder();
            }
        }

        /**
         * Gives a read view without forcing builder mode: the live nested builder when one exists,
         * otherwise the stored or default message.
         */
        public ScreeningUpdateInfoOrBuilder getScreeningInfoOrBuilder() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "24");
            if (result != PatchProxyResult.class) {
                return (ScreeningUpdateInfoOrBuilder)result;
            } else if (this.screeningInfoBuilder_ != null) {
                return (ScreeningUpdateInfoOrBuilder)this.screeningInfoBuilder_.getMessageOrBuilder();
            } else {
                return this.screeningInfo_ == null ? ScreeningUpdateInfo.getDefaultInstance() : this.screeningInfo_;
            }
        }

        /**
         * On first call wraps the current value, or the default when absent, in a
         * SingleFieldBuilderV3 linked to this builder's parent chain, then clears screeningInfo_
         * so only the field builder holds the value.
         */
        public final SingleFieldBuilderV3<ScreeningUpdateInfo, ScreeningUpdateInfo.Builder, ScreeningUpdateInfoOrBuilder> getScreeningInfoFieldBuilder() {
            Object result = PatchProxy.apply((Object[])null, this, ScreeningRoomOptional.Builder.class, "25");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3)result;
            } else {
                if (this.screeningInfoBuilder_ == null) {
                    this.screeningInfoBuilder_ = new SingleFieldBuilderV3<>(this.getScreeningInfo(), this.getParentForChildren(), this.isClean());
                    this.screeningInfo_ = null;
                }

                return this.screeningInfoBuilder_;
            }
        }

        /**
         * Replaces the stored unknown fields through the superclass's proto3 setter.
         */
        public final ScreeningRoomOptional.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ScreeningRoomOptional.Builder.class, "26");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.setUnknownFieldsProto3(unknownFields);
            }
        }

        /**
         * Combines the given unknown fields with those already stored; Builder.mergeFrom uses this
         * to carry over the other message's unknown fields.
         */
        public final ScreeningRoomOptional.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object result = PatchProxy.applyOneRefs(unknownFields, this, ScreeningRoomOptional.Builder.class, "27");
            if (result != PatchProxyResult.class) {
                return (ScreeningRoomOptional.Builder)result;
            } else {
                return (ScreeningRoomOptional.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
