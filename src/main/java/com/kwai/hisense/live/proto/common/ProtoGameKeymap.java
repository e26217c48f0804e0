/*
 * Holds one key mapping as a protobuf message with two proto3 fields, a string name (field 1) and
 * an int32 value (field 2), plus any unknown fields read from the wire. Bytes become a message
 * through PARSER, which runs the private stream constructor, and a message becomes bytes through
 * getSerializedSize and writeTo. A Builder collects field values, and buildPartial copies them
 * into a new instance. Fields that hold their defaults (an empty name or a zero value) are neither
 * written nor merged, and most methods first ask PatchProxy for a replacement result before
 * running their own body.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable once built: its state is set only by the constructors, by Builder.buildPartial and by
 * the lazy caches in the getters and in the size and hash methods.
 */
public final class ProtoGameKeymap extends GeneratedMessageV3 implements ProtoGameKeymapOrBuilder {
    /**
     * Shared empty message created in the static block; several methods compare against it by
     * identity to skip work.
     */
    public static final ProtoGameKeymap DEFAULT_INSTANCE;
    public static final int KEY_NAME_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final Parser<ProtoGameKeymap> PARSER;
    public static final long serialVersionUID = 0L;
    /**
     * Holds either a String or a ByteString for the same UTF-8 text; each getter converts to the
     * form it needs and stores it back, so later calls skip the conversion. Both forms are
     * immutable, so swapping between them does not change the message's value.
     */
    public volatile Object keyName_;
    public int keyValue_;
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means
     * not initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Mutable collector for the two fields; build or buildPartial turns its current state into a
     * new ProtoGameKeymap, and the builder stays usable afterwards.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ProtoGameKeymapOrBuilder {
        public int keyValue_;
        /**
         * Starts as the empty string, which is the proto3 default and matches what clear and
         * clearKeyName restore.
         */
        public Object keyName_ = "";

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.protoGameKeymapDescriptor;
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
            // object is used; otherwise the shared accessor table is lazily bound to the message
            // and Builder classes for reflective field access.
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "1");
            return applyOneRefs != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) applyOneRefs : HisenseCommonProto.protoGameKeymapFieldAccessorTable.ensureFieldAccessorsInitialized(ProtoGameKeymap.class, Builder.class);
        }

        public final void maybeForceBuilderInitialization() {
            // this message has no nested field builders to create
            if (PatchProxy.applyVoid(null, this, ProtoGameKeymap.Builder.class, "2") || !ProtoGameKeymap.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public String getKeyName() {
            // Same String/ByteString caching as the message getter: a ByteString set through
            // setKeyNameBytes or a merge is decoded once and replaced by the decoded String.
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "16");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
            Object obj = this.keyName_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.keyName_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getKeyNameBytes() {
            // Inverse of getKeyName: a String is encoded to UTF-8 once and the ByteString is
            // cached in keyName_.
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "17");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ByteString) applyOneRefs;
            }
            Object obj = this.keyName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.keyName_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Builder setKeyName(String value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, ProtoGameKeymap.Builder.class, "18");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // A null name is rejected here with a NullPointerException, so keyName_ never holds
            // null.
            Objects.requireNonNull(value);
            this.keyName_ = value;
            // onChanged lets a parent builder, if one was given through the BuilderParent
            // constructor, learn that this builder was modified.
            onChanged();
            return this;
        }

        public Builder clearKeyName() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "19");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Takes the default instance's name, which is the empty string set by the no-argument
            // constructor.
            this.keyName_ = ProtoGameKeymap.getDefaultInstance().getKeyName();
            onChanged();
            return this;
        }

        public Builder setKeyNameBytes(ByteString value) {
            Object applyOneRefs = PatchProxy.applyOneRefs(value, this, ProtoGameKeymap.Builder.class, "20");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected before being stored, so getKeyName can
            // always decode keyName_.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.keyName_ = value;
            onChanged();
            return this;
        }

        @Override
        public int getKeyValue() {
            return this.keyValue_;
        }

        public Builder setKeyValue(int value) {
            // The int is boxed for the proxy call only when PatchProxy.isSupport reports support
            // for this class; otherwise the value is stored directly.
            if (PatchProxy.isSupport(ProtoGameKeymap.Builder.class)) {
                Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(value), this, ProtoGameKeymap.Builder.class, "21");
                if (applyOneRefs != PatchProxyResult.class) {
                    return (Builder) applyOneRefs;
                }
            }
            this.keyValue_ = value;
            onChanged();
            return this;
        }

        public Builder clearKeyValue() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "22");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            this.keyValue_ = 0;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, ProtoGameKeymap.Builder.class, "8");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            Object applyOneRefs = PatchProxy.applyOneRefs(field, this, ProtoGameKeymap.Builder.class, "9");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            Object applyOneRefs = PatchProxy.applyOneRefs(oneof, this, ProtoGameKeymap.Builder.class, "10");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            if (PatchProxy.isSupport(ProtoGameKeymap.Builder.class)) {
                Object applyThreeRefs = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, ProtoGameKeymap.Builder.class, "11");
                if (applyThreeRefs != PatchProxyResult.class) {
                    return (Builder) applyThreeRefs;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(field, value, this, ProtoGameKeymap.Builder.class, "12");
            return applyTwoRefs != PatchProxyResult.class ? (Builder) applyTwoRefs : (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.protoGameKeymapDescriptor;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A ProtoGameKeymap goes to the typed merge below; any other Message goes to the
            // reflective merge in the superclass, which matches fields by descriptor.
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, ProtoGameKeymap.Builder.class, "13");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            if (other instanceof ProtoGameKeymap) {
                return mergeFrom((ProtoGameKeymap) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(ProtoGameKeymap other) {
            Object applyOneRefs = PatchProxy.applyOneRefs(other, this, ProtoGameKeymap.Builder.class, "14");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // Merging the shared default instance adds nothing, so the method returns at once
            // without calling onChanged.
            if (other == ProtoGameKeymap.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: an empty name in other leaves this builder's name unchanged, so a
            // merge can never clear a field. For example, merging name "" and value 7 into a
            // builder holding "A" and 3 leaves "A" and 7.
            if (!other.getKeyName().isEmpty()) {
                // Copies the raw field rather than calling getKeyName, so whichever form other
                // currently caches (String or ByteString) is shared as is.
                this.keyName_ = other.keyName_;
                onChanged();
            }
            // A zero value in other is treated as unset and does not overwrite this builder's
            // value.
            if (other.getKeyValue() != 0) {
                setKeyValue(other.getKeyValue());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoGameKeymap.Builder.class, "15");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Builder) applyTwoRefs;
            }
            // Parses a whole message from the stream and then merges it, so fields from earlier
            // merges stay unless the stream sets them to non-default values.
            ProtoGameKeymap unfinished = null;
            ProtoGameKeymap protoGameKeymap;
            try {
                try {
                    protoGameKeymap = (ProtoGameKeymap) ProtoGameKeymap.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error, the partly parsed message that the exception carries is
                    // kept so its fields can be merged before the error is rethrown.
                    unfinished = (ProtoGameKeymap) e.getUnfinishedMessage();
                    // unwrapIOException rethrows an underlying IOException if one caused the
                    // failure; otherwise the InvalidProtocolBufferException itself is thrown.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Merges whatever was read before the failure, so the builder keeps the fields
                // that came before the bad bytes even though the call throws.
                if (unfinished != null) {
                    mergeFrom(unfinished);
                }
                throw t;
            }
            if (protoGameKeymap != null) {
                mergeFrom(protoGameKeymap);
            }
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameKeymap.Builder.class, "23");
            // Uses the proto3 variant of the superclass setter for unknown fields.
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            Object applyOneRefs = PatchProxy.applyOneRefs(unknownFields, this, ProtoGameKeymap.Builder.class, "24");
            return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder clear() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "3");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            // super.clear resets the unknown fields; the two field assignments restore the proto3
            // defaults, giving the same state as a new Builder.
            super.clear();
            this.keyName_ = "";
            this.keyValue_ = 0;
            return this;
        }

        @Override
        public Builder clone() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "7");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Builder) applyOneRefs;
            }
            return (Builder) super.clone();
        }

        @Override
        public ProtoGameKeymap getDefaultInstanceForType() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "4");
            return applyOneRefs != PatchProxyResult.class ? (ProtoGameKeymap) applyOneRefs : ProtoGameKeymap.getDefaultInstance();
        }

        @Override
        public ProtoGameKeymap build() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "5");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ProtoGameKeymap) applyOneRefs;
            }
            ProtoGameKeymap buildPartial = buildPartial();
            // Returns the message only if it reports itself initialized; otherwise an
            // UninitializedMessageException is thrown for the partial message.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
        }

        @Override
        public ProtoGameKeymap buildPartial() {
            Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.Builder.class, "6");
            if (applyOneRefs != PatchProxyResult.class) {
                return (ProtoGameKeymap) applyOneRefs;
            }
            // Passing this builder to the message constructor lets the superclass take over the
            // builder's unknown fields; the two fields are then copied by reference.
            ProtoGameKeymap protoGameKeymap = new ProtoGameKeymap(this);
            protoGameKeymap.keyName_ = this.keyName_;
            protoGameKeymap.keyValue_ = this.keyValue_;
            // onBuilt tells the superclass that a message was produced from the current state.
            onBuilt();
            return protoGameKeymap;
        }
    }

    public static ProtoGameKeymap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.protoGameKeymapDescriptor;
    }

    public static Parser<ProtoGameKeymap> parser() {
        return PARSER;
    }

    public static ProtoGameKeymap parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "17");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // The delimited form first reads a varint length and then parses exactly that many bytes,
        // so several messages can be read one after another from the same stream.
        return (ProtoGameKeymap) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(ByteString data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "10");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // Parses the whole ByteString as one message and throws InvalidProtocolBufferException on
        // malformed input.
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // parseWithIOException lets a plain stream IOException through as itself instead of
        // wrapping it as a protocol error.
        return (ProtoGameKeymap) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Builder newBuilder(ProtoGameKeymap prototype) {
        Object applyOneRefs = PatchProxy.applyOneRefs(prototype, null, ProtoGameKeymap.class, "22");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Builder) applyOneRefs;
        }
        // Starts from an empty builder and merges prototype into it; because the merge skips
        // default values, the builder ends up equal to prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static ProtoGameKeymap parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // Reads the buffer's bytes as one message through the shared PARSER.
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "11");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // Same as the ByteString overload, with the registry passed on to the parser; the parsing
        // constructor requires it to be non-null.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(CodedInputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // Reads from an already positioned CodedInputStream until a zero tag or an end-group tag
        // stops the parse.
        return (ProtoGameKeymap) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoGameKeymap parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "9");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // Buffer overload with an extension registry, handled by the same shared PARSER.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        Object applyOneRefs = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "12");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // Byte-array overload; an empty array parses to a message with an empty name and a zero
        // value.
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // Byte-array overload with an extension registry, passed on to the parser.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // Stream overload with an extension registry; stream IOExceptions pass through unwrapped.
        return (ProtoGameKeymap) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "19");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyTwoRefs;
        }
        // CodedInputStream overload with an extension registry; the stream is read from its
        // current position.
        return (ProtoGameKeymap) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGameKeymap parseDelimitedFrom(InputStream input) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "16");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ProtoGameKeymap) applyOneRefs;
        }
        // Reads one length-prefixed message from the stream, using the same length rule as the
        // overload that takes a registry.
        return (ProtoGameKeymap) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.class, "1");
        // Message-side counterpart of the Builder's accessor table lookup, binding the same shared
        // table to both classes.
        return applyOneRefs != PatchProxyResult.class ? (GeneratedMessageV3.FieldAccessorTable) applyOneRefs : HisenseCommonProto.protoGameKeymapFieldAccessorTable.ensureFieldAccessorsInitialized(ProtoGameKeymap.class, Builder.class);
    }

    public static Builder newBuilder() {
        Object apply = PatchProxy.apply(null, null, ProtoGameKeymap.class, "21");
        // Every new builder comes from the default instance, and toBuilder turns that into a fresh
        // empty Builder.
        return apply != PatchProxyResult.class ? (Builder) apply : DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder toBuilder() {
        Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.class, "23");
        // The default instance yields a fresh empty Builder, which saves a merge; any other
        // message is copied in through mergeFrom, so its non-default fields and unknown fields
        // carry over.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Parser<ProtoGameKeymap> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoGameKeymap getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ProtoGameKeymap(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here, before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // readTag returns 0 at the end of input, which ends the loop. A tag packs the
                    // field number and the wire type as (number << 3) | type.
                    int readTag = input.readTag();
                    if (readTag != 0) {
                        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 =
                        // 10. The string must be valid UTF-8 or the read throws. If the field
                        // appears more than once, the last value read wins.
                        if (readTag == 10) {
                            this.keyName_ = input.readStringRequireUtf8();
                            continue;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0 = 16. The last
                        // value read wins here as well.
                        if (readTag == 16) {
                            this.keyValue_ = input.readInt32();
                            continue;
                        }
                        // Any other tag is kept in the unknown-field set so that writeTo can emit
                        // it again; a false result, such as for an end-group tag, ends the loop.
                        if (parseUnknownFieldProto3(input, newBuilder, extensionRegistry, readTag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message to the exception so callers such as
                    // Builder.mergeFrom can recover the fields read so far.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // A plain I/O failure is wrapped as a protocol exception so that it can also
                    // carry the unfinished message.
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // The unknown fields are built even when parsing fails, so the unfinished message
                // attached to the exception is complete up to the failure point.
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = newBuilder.build();
        makeExtensionsImmutable();
    }

    @Override
    public Builder newBuilderForType() {
        Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.class, "20");
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : newBuilder();
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ProtoGameKeymap.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize is -1 until the first call; after that the cached size is returned, which
        // relies on the message not changing once built.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // Each field costs 0 bytes when it holds its default. For example, name "A" costs 1 tag
        // byte, 1 length byte and 1 data byte, which is 3 bytes.
        int computeStringSize = getKeyNameBytes().isEmpty() ? 0 : 0 + GeneratedMessageV3.computeStringSize(1, this.keyName_);
        int keyValue = this.keyValue_;
        if (keyValue != 0) {
            // The value costs 1 tag byte plus its varint. For example, 5 gives 1 + 1 = 2 bytes, so
            // name "A" with value 5 totals 5 bytes before unknown fields; a negative int32 takes a
            // 10-byte varint.
            computeStringSize += CodedOutputStream.computeInt32Size(2, keyValue);
        }
        int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean equals(Object obj) {
        Object applyOneRefs = PatchProxy.applyOneRefs(obj, this, ProtoGameKeymap.class, "6");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Anything that is not a ProtoGameKeymap is compared by the superclass's reflective
        // equality.
        if (!(obj instanceof ProtoGameKeymap)) {
            return super.equals(obj);
        }
        ProtoGameKeymap protoGameKeymap = (ProtoGameKeymap) obj;
        // Names are compared as decoded Strings, so a message caching a ByteString equals one
        // caching the same text as a String. Unknown fields must also match.
        return (getKeyName().equals(protoGameKeymap.getKeyName())) && getKeyValue() == protoGameKeymap.getKeyValue() && this.unknownFields.equals(protoGameKeymap.unknownFields);
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ProtoGameKeymap.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Zero marks the hash as not yet computed, so a message whose real hash is 0 recomputes it
        // on every call.
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        // Folds the descriptor's hash, each field number and each field's value, and then the
        // unknown fields, into one int using fixed multipliers; equal messages under equals get
        // equal hashes.
        int hashCode = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getKeyName().hashCode()) * 37) + 2) * 53) + getKeyValue()) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // The message has no required fields to check, so the first call records 1 and returns
        // true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Used for DEFAULT_INSTANCE and as the starting state of the parsing constructor, which calls
     * this() first.
     */
    public ProtoGameKeymap() {
        this.keyName_ = "";
        this.keyValue_ = 0;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoGameKeymap.class, "4")) {
            return;
        }
        // Applies the same skip rules as getSerializedSize, so the byte count written matches the
        // size reported. Field 1 is written before field 2, and the unknown fields come last.
        if (!getKeyNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.keyName_);
        }
        int keyValue = this.keyValue_;
        if (keyValue != 0) {
            output.writeInt32(2, keyValue);
        }
        this.unknownFields.writeTo(output);
    }

    private ProtoGameKeymap(GeneratedMessageV3.Builder<?> builder) {
        // Used only by buildPartial, which sets the two fields after this call.
        super(builder);
    }

    static {
        // DEFAULT_INSTANCE is assigned before PARSER is created, and both are ready before any
        // static method of the class can run.
        ProtoGameKeymap protoGameKeymap = new ProtoGameKeymap();
        DEFAULT_INSTANCE = protoGameKeymap;
        PARSER = new AbstractParser<ProtoGameKeymap>() {
            @Override
            public ProtoGameKeymap parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Object applyTwoRefs = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
                // Each parse builds a new message through the private stream constructor; a
                // PatchProxy result, when present, replaces it.
                return applyTwoRefs != PatchProxyResult.class ? (ProtoGameKeymap) applyTwoRefs : new ProtoGameKeymap(input, extensionRegistry);
            }
        };
    }

    @Override
    public String getKeyName() {
        Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (String) applyOneRefs;
        }
        // Stores the decoded String back into keyName_, so a message parsed from bytes pays the
        // UTF-8 decoding cost only on its first name read.
        Object obj = this.keyName_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.keyName_ = stringUtf8;
        return stringUtf8;
    }

    @Override
    public ByteString getKeyNameBytes() {
        Object applyOneRefs = PatchProxy.apply(null, this, ProtoGameKeymap.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ByteString) applyOneRefs;
        }
        // Stores the encoded ByteString back into keyName_; getSerializedSize and writeTo call
        // this method, so the first serialization caches the bytes.
        Object obj = this.keyName_;
        if (!(obj instanceof String)) {
            return (ByteString) obj;
        }
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.keyName_ = copyFromUtf8;
        return copyFromUtf8;
    }

    @Override
    public int getKeyValue() {
        return this.keyValue_;
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Object applyOneRefs = PatchProxy.applyOneRefs(parent, this, ProtoGameKeymap.class, "24");
        // Creates a builder tied to a parent, so that its onChanged calls reach that parent.
        return applyOneRefs != PatchProxyResult.class ? (Builder) applyOneRefs : new Builder(parent);
    }
}
