/*
 * Defines an immutable protobuf message that pairs a UTF-8 key name (field 1) with a 32-bit
 * integer key value (field 2), plus a mutable Builder for creating and merging instances. Bytes
 * enter through the static parseFrom overloads, which all go through PARSER and then the private
 * stream constructor. Output goes through writeTo and getSerializedSize. The name field is held as
 * an Object that is either a String or a ByteString and is converted lazily in whichever direction
 * a caller asks for, with the converted form cached back into the field. Nearly every method first
 * asks PatchProxy for a replacement result; only when it returns the PatchProxyResult.class
 * sentinel does the method's own body run.
 */
package com.zalmevik.ktv.duet.proto.common;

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

public final class ProtoGameKeymap extends
        GeneratedMessageV3 implements
        ProtoGameKeymapOrBuilder {
    /**
     * Fixed at zero, so every serialized form of this class shares the same stream version.
     */
    public static final long serialVersionUID = 0L;

    // Use ProtoGameKeymap.newBuilder() to construct.
    private ProtoGameKeymap(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults, an empty name and a zero value, which writeTo and
     * getSerializedSize treat as absent and do not emit. DEFAULT_INSTANCE is built with this
     * constructor.
     */
    public ProtoGameKeymap() {
        keyName_ = "";
        keyValue_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the input reports tag 0 (end of input) or an unknown-field handler asks
     * to stop. A field seen twice keeps its last value, so name "a" followed by name "b" yields
     * "b".
     */
    private ProtoGameKeymap(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is not used for any known field, but a null one is rejected before any byte
        // is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, a length-delimited value: (1 << 3) | 2 =
                    // 10. Invalid UTF-8 makes readStringRequireUtf8 throw, which aborts the whole
                    // parse.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        keyName_ = s;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0, a varint: (2 << 3) | 0 = 16. A field 2
                    // sent with any other wire type does not match here and is kept as an unknown
                    // field.
                    case 16: {

                        keyValue_ = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised tags are preserved in unknownFields, so they are written
                        // back out by writeTo. A false return, for example on an end-group tag,
                        // ends the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message handed out with an
            // exception has a built, non-null unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Shared with the Builder's descriptor methods. Used by hashCode and by the reflection-based
     * base-class machinery.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.Q;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When a non-sentinel result comes back, the accessor table below is never touched.
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }

        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder by their getter and setter names. Renaming getKeyName, setKeyValue and similar
        // methods would break reflective access.
        return HisenseCommonProto.R
                .ensureFieldAccessorsInitialized(
                        ProtoGameKeymap.class, ProtoGameKeymap.Builder.class);
    }

    public static final int KEY_NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The two getters below swap it to the form last asked
     * for, and it is volatile so that the swapped reference is seen by other threads. Both forms
     * stand for the same text, so a race between the two getters only repeats a conversion.
     */
    public volatile Object keyName_;

    /**
     * <code>string key_name = 1;</code>
     *
     * @return The keyName.
     */
    @Override
    public String getKeyName() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // After one call the field holds a String, so later calls return it without decoding
        // again. For example, the ByteString bytes 0x68 0x69 become "hi" once and are then cached.
        Object ref = keyName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            keyName_ = s;
            return s;
        }
    }

    /**
     * <code>string key_name = 1;</code>
     *
     * @return The bytes for keyName.
     */
    @Override
    public com.google.protobuf.ByteString
    getKeyNameBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }

        // Encoding is cached the same way, so writeTo and getSerializedSize, which both call this
        // method, encode the string at most once between swaps.
        Object ref = keyName_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            keyName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    /**
     * Any int is allowed, including negatives. Zero is indistinguishable from "not set" on the
     * wire.
     */
    public int keyValue_;

    /**
     * <code>int32 key_value = 2;</code>
     *
     * @return The keyValue.
     */
    @Override
    public int getKeyValue() {
        return keyValue_;
    }

    /**
     * Starts at -1, meaning "not yet computed". Nothing in this class sets it to 0, and the
     * message has no required fields, so the check below stores 1 and returns true.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoGameKeymap.class, "4")) {
            return;
        }

        // Proto3 rule: a default (empty) name is skipped entirely. Calling getKeyNameBytes first
        // leaves keyName_ as a ByteString, so writeString does not re-encode it.
        if (!getKeyNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, keyName_);
        }
        // A zero value is likewise omitted. A negative value is written as a 10-byte sign-extended
        // varint.
        if (keyValue_ != 0) {
            output.writeInt32(2, keyValue_);
        }
        // Unknown fields kept from parsing are appended after the known fields, so they survive a
        // parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation, and the message is immutable, so the
        // cached total stays valid. The checks below must match writeTo exactly or length-prefixed
        // output would be corrupt.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: name "A" costs 1 tag byte + 1 length byte + 1 data byte = 3. Value 5 costs 1
        // tag byte + 1 varint byte = 2. The total is 5 plus any unknown-field bytes.
        if (!getKeyNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, keyName_);
        }
        // computeInt32Size sign-extends negatives, so keyValue_ = -1 adds 1 + 10 = 11 bytes.
        if (keyValue_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, keyValue_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoGameKeymap.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Objects of other types are left to the base class, which compares by descriptor and
        // field values.
        if (!(obj instanceof ProtoGameKeymap)) {
            return super.equals(obj);
        }
        ProtoGameKeymap other = (ProtoGameKeymap) obj;

        // Names are compared as decoded Strings, so a String-held and a ByteString-held name with
        // the same text are equal.
        if (!getKeyName()
                .equals(other.getKeyName())) {
            return false;
        }
        if (getKeyValue()
                != other.getKeyValue()) {
            return false;
        }
        // Two messages with the same known fields but different preserved unknown fields are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // Zero doubles as "not computed", so a message whose hash happens to come out as 0 is
        // recomputed on every call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number followed by its value, then the unknown
        // fields, each step with its own prime multiplier. The result agrees with equals because
        // it reads the same parts.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + KEY_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getKeyName().hashCode();
        hash = (37 * hash) + KEY_VALUE_FIELD_NUMBER;
        hash = (53 * hash) + getKeyValue();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The input must hold exactly one message with
     * no length prefix.
     */
    public static ProtoGameKeymap parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        // Unlike parsePartialFrom, the parser's parseFrom also runs the isInitialized check, which
        // here always passes.
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoGameKeymap.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoGameKeymap parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoGameKeymap.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        // parseWithIOException lets a plain IOException from the stream reach the caller unwrapped
        // instead of being wrapped as InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoGameKeymap parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many message bytes, so several messages
     * can be read in sequence from one stream. It returns null if the stream is already at its
     * end.
     */
    public static ProtoGameKeymap parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoGameKeymap parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoGameKeymap parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoGameKeymap.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ProtoGameKeymap parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoGameKeymap.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoGameKeymap) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    /**
     * Starts from the default instance. toBuilder then returns a fresh, empty Builder without
     * merging anything.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoGameKeymap.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoGameKeymap prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoGameKeymap.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Copies the prototype's non-default fields and its unknown fields into a new Builder.
        // Later changes to the builder do not affect the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoGameKeymap.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The identity check skips a pointless merge of an all-default message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoGameKeymap.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // A parent-linked builder notifies that parent through onChanged when its fields are set.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Holds the same two fields as the message in mutable form. Each setter and clear method calls
     * onChanged so that a parent builder, if any, learns of the change. Instances are not
     * thread-safe.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoGameKeymapOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.Q;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.R
                    .ensureFieldAccessorsInitialized(
                            ProtoGameKeymap.class, ProtoGameKeymap.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Called from both constructors. Its body has no effect once PatchProxy returns control to
         * it.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }

            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // super.clear resets the unknown fields. The two fields below are reset to the same
            // defaults as the message's no-argument constructor.
            super.clear();
            keyName_ = "";

            keyValue_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.Q;
        }

        @Override
        public ProtoGameKeymap getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameKeymap) proxyResult;
            }
            return ProtoGameKeymap.getDefaultInstance();
        }

        @Override
        public ProtoGameKeymap build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameKeymap) proxyResult;
            }
            ProtoGameKeymap result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoGameKeymap buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameKeymap) proxyResult;
            }
            // Name references are shared, not copied, because both String and ByteString are
            // immutable. The builder can keep being changed without affecting the result.
            ProtoGameKeymap result = new ProtoGameKeymap(this);
            result.keyName_ = keyName_;
            result.keyValue_ = keyValue_;
            // onBuilt lets the base class mark this builder as clean, so a later change notifies a
            // parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Field values, including a cached String or ByteString name, carry over to the copy
            // through the base-class clone.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // isSupport is checked before apply. When it reports false, the int index goes
            // straight to the base call without an interception attempt.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A message of this same type takes the typed path below. Any other Message is merged
            // field by field through the base class using descriptors.
            if (other instanceof ProtoGameKeymap) {
                return mergeFrom((ProtoGameKeymap) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoGameKeymap other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The default instance has nothing to add, so merging it changes nothing and sends no
            // change notice.
            if (other == ProtoGameKeymap.getDefaultInstance())
                return this;
            // Proto3 merge rule: only non-default values overwrite. If this builder holds name "x"
            // and value 7 and other holds "" and 0, both stay unchanged. A merge can never clear a
            // field back to its default.
            if (!other.getKeyName().isEmpty()) {
                // The raw field is copied, so whichever form the source holds, String or
                // ByteString, is shared without conversion.
                keyName_ = other.keyName_;
                onChanged();
            }
            if (other.getKeyValue() != 0) {
                // Goes through setKeyValue rather than assigning directly, so any interception of
                // that setter also applies here.
                setKeyValue(other.getKeyValue());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields, a builder is ready to build in any state.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            ProtoGameKeymap parsedMessage = null;
            try {
                // Parsing fills a fresh message first, and the merge in the finally block then
                // applies only its non-default fields to this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Even on malformed input, the fields read before the error are merged into this
                // builder before the exception propagates, so a caller may see a partly updated
                // builder.
                parsedMessage = (ProtoGameKeymap) e.getUnfinishedMessage();
                // unwrapIOException rethrows a stream IOException that was carried inside the
                // protobuf exception in its original type.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString scheme as the message's field, but not volatile, since
         * builders are meant for one thread.
         */
        public Object keyName_ = "";

        /**
         * <code>string key_name = 1;</code>
         *
         * @return The keyName.
         */
        @Override
        public String getKeyName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = keyName_;
            // Decodes at most once. After that the String form is cached until getKeyNameBytes
            // swaps it back.
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                keyName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string key_name = 1;</code>
         *
         * @return The bytes for keyName.
         */
        @Override
        public com.google.protobuf.ByteString
        getKeyNameBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }
            Object ref = keyName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                keyName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string key_name = 1;</code>
         *
         * @param value The keyName to set.
         * @return This builder for chaining.
         */
        public Builder setKeyName(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A null is rejected so that the field can never hold null. Every reader casts it to
            // String or ByteString.
            if (value == null) {
                throw new NullPointerException();
            }

            keyName_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string key_name = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKeyName() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's name is the empty string, which writeTo then omits.
            keyName_ = getDefaultInstance().getKeyName();
            onChanged();
            return this;
        }

        /**
         * <code>string key_name = 1;</code>
         *
         * @param value The bytes for keyName to set.
         * @return This builder for chaining.
         */
        public Builder setKeyNameBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected for the same reason as in setKeyName. checkByteStringIsUtf8 throws
            // on malformed bytes, so only valid UTF-8 is ever stored for later decoding.
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            keyName_ = value;
            onChanged();
            return this;
        }

        /**
         * Written directly by clear and by the setters. The message copies it in buildPartial.
         */
        public int keyValue_;

        /**
         * <code>int32 key_value = 2;</code>
         *
         * @return The keyValue.
         */
        @Override
        public int getKeyValue() {
            return keyValue_;
        }

        /**
         * <code>int32 key_value = 2;</code>
         *
         * @param value The keyValue to set.
         * @return This builder for chaining.
         */
        public Builder setKeyValue(int value) {
            // As with setRepeatedField, the int argument is handed to PatchProxy only when
            // isSupport reports true.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            keyValue_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 key_value = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKeyValue() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            keyValue_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Uses the proto3 variant of the base-class setter for unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Created in the static block before PARSER is assigned. The no-argument constructor does not
     * use PARSER, so this order is valid.
     */
    public static final ProtoGameKeymap DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoGameKeymap();
    }

    public static ProtoGameKeymap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The only place the private stream constructor is reached. Callers of parsePartialFrom, such
     * as Builder.mergeFrom, get a message that has not gone through the isInitialized check.
     */
    public static final Parser<ProtoGameKeymap>
            PARSER = new AbstractParser<ProtoGameKeymap>() {
        @Override
        public ProtoGameKeymap parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Hot-fix hook: any result other than the sentinel comes from a loaded patch.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoGameKeymap) proxyResult;
            }

            // A parse failure surfaces from the constructor as InvalidProtocolBufferException
            // carrying the unfinished message.
            return new ProtoGameKeymap(input, extensionRegistry);
        }
    };

    public static Parser<ProtoGameKeymap> parser() {
        return PARSER;
    }

    /**
     * Returns the same static parser as parser(), so reflective and static parsing behave the
     * same.
     */
    @Override
    public Parser<ProtoGameKeymap> getParserForType() {
        return PARSER;
    }

    /**
     * The instance form of getDefaultInstance. Through DEFAULT_INSTANCE it serves as the starting
     * point for newBuilder and as the identity toBuilder compares against.
     */
    @Override
    public ProtoGameKeymap getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
