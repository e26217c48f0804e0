/*
 * Holds an image reference made of a UTF-8 URL string plus a 32-bit width and height, and converts
 * it to and from the protobuf proto3 wire format. Bytes come in through the static parseFrom and
 * parseDelimitedFrom overloads, which all go through PARSER into the private stream constructor.
 * The mutable Builder collects values, and buildPartial copies them into a new message. The URL is
 * held as either a String or a ByteString and converted lazily the first time the other form is
 * asked for, with the result cached back into the field. Many methods first ask PatchProxy for a
 * replacement result and return it whenever the answer is not the PatchProxyResult.class sentinel.
 */
package com.kwai.hisense.live.proto.common;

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

/**
 * Apart from construction, this class's own code writes to an instance only to cache the other
 * form of url_ and to store the memoized size, hash code and initialization flag.
 */
public final class LabelImageInfo extends
        GeneratedMessageV3 implements
        LabelImageInfoOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use LabelImageInfo.newBuilder() to construct.
    private LabelImageInfo(GeneratedMessageV3.Builder<?> builder) {
        // Unlike the public constructor, this one sets no defaults, so url_ stays null until
        // buildPartial copies all three fields in right after the call.
        super(builder);
    }

    /**
     * These are the proto3 defaults: empty URL and zero dimensions. They are also the values the
     * serializer treats as absent and skips.
     */
    public LabelImageInfo() {
        url_ = "";
        width_ = 0;
        height_ = 0;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Holds fields with numbers other than 1 to 3 that were met while parsing, so writeTo can
        // emit them again unchanged.
        return this.unknownFields;
    }

    private LabelImageInfo(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The no-arg constructor runs first, so any field missing from the input keeps its default
        // of empty string or 0.
        this();
        // A null registry is rejected before any bytes are consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                com.google.protobuf.UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which is what ends the loop in the
                // normal case.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields. A false return, as for an
                        // end-group tag, stops parsing this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
                    // Bytes that are not valid UTF-8 throw InvalidProtocolBufferException. If the
                    // field appears twice, the later value wins.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        url_ = s;
                        break;
                    }
                    // Tag 16 is field 2 encoded as a varint: (2 << 3) | 0 = 16. A repeated
                    // occurrence overwrites the earlier one.
                    case 16: {

                        width_ = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 encoded as a varint: (3 << 3) | 0 = 24.
                    case 24: {

                        height_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so even an unfinished message carries the
            // unknown fields read before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.g;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Hot-patch hook: an installed patch may supply the result instead.
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // The accessor table is bound to both LabelImageInfo and its Builder before it is
        // returned, so reflective field access works on either.
        return HisenseCommonProto.h
                .ensureFieldAccessorsInitialized(
                        LabelImageInfo.class, Builder.class);
    }

    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. It is volatile so that a form cached by one thread's
     * getter is visible to other threads. Both forms encode the same text, so a reader may see
     * either one.
     */
    public volatile Object url_;
    /**
     * <code>string url = 1;</code>
     */
    public String getUrl() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // If url_ still holds raw bytes, they are decoded once and the String is written back, so
        // later calls skip decoding. For example, a ByteString holding the single byte 0x61
        // becomes "a".
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }
    /**
     * <code>string url = 1;</code>
     */
    public ByteString
    getUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // This mirrors getUrl: a String is encoded to UTF-8 once, and the ByteString replaces it
        // in url_. writeTo and getSerializedSize call this method, so serializing leaves url_ in
        // byte form.
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * Plain int with default 0. Any value, including a negative one, comes straight from the
     * parser or from buildPartial.
     */
    public int width_;
    /**
     * <code>int32 width = 2;</code>
     */
    public int getWidth() {
        return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    public int height_;
    /**
     * <code>int32 height = 3;</code>
     */
    public int getHeight() {
        return height_;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The message has no required fields, so nothing can fail, and the first call records true
        // for all later calls.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A true result means an installed patch has already done the writing, so the generated
        // body is skipped.
        if (PatchProxy.applyVoidOneRefs(output, this, LabelImageInfo.class, "4")) {
            return;
        }
        // Proto3 omits default values, so an empty URL, width 0 or height 0 write nothing. Fields
        // go out in number order 1, 2, 3, followed by unknown fields.
        if (!getUrlBytes().isEmpty()) {
            // url_ is passed as it is stored. After getUrlBytes above it is a ByteString, and
            // writeString accepts either form.
            GeneratedMessageV3.writeString(output, 1, url_);
        }
        if (width_ != 0) {
            output.writeInt32(2, width_);
        }
        if (height_ != 0) {
            output.writeInt32(3, height_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A memoizedSize of -1 means not yet computed. The cached value is never invalidated, so
        // it relies on the fields not changing after the first call.
        int size = memoizedSize;
        if (size != -1) return size;

        // For example, with url "ab", width 150 and height 0: field 1 costs 1 tag byte + 1 length
        // byte + 2 bytes = 4, and field 2 costs 1 tag byte + 2 varint bytes (150 > 127) = 3. The
        // total is 7 plus any unknown fields.
        size = 0;
        if (!getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, url_);
        }
        // A negative width is sign-extended to 64 bits and takes 10 varint bytes, so it costs 11
        // bytes with its tag.
        if (width_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(2, width_);
        }
        if (height_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(3, height_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, LabelImageInfo.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // Any object that is not a LabelImageInfo is compared by the superclass's generic,
        // descriptor-based logic.
        if (!(obj instanceof LabelImageInfo)) {
            return super.equals(obj);
        }
        LabelImageInfo other = (LabelImageInfo) obj;

        // The comparison uses the decoded URL text, so a String-form and a ByteString-form url_
        // with the same content are equal. Unknown fields must also match.
        return getUrl()
                .equals(other.getUrl())
                && (getWidth()
                == other.getWidth())
                && (getHeight()
                == other.getHeight())
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 doubles as "not computed", so a message whose hash works out to exactly 0 is rehashed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its number (multiplier 37) and then its value (multiplier 53), so
        // the same number in width or in height gives different hashes. Overflow simply wraps, as
        // int arithmetic does.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl().hashCode();
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getWidth();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getHeight();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte-array overloads treat the whole input as one message.
     * PARSER throws InvalidProtocolBufferException on malformed data or on trailing bytes that do
     * not end the message cleanly.
     */
    public static LabelImageInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LabelImageInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LabelImageInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LabelImageInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static LabelImageInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, LabelImageInfo.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static LabelImageInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, LabelImageInfo.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads until the end of the stream. parseWithIOException rethrows the underlying IOException
     * instead of the protobuf wrapper.
     */
    public static LabelImageInfo parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static LabelImageInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read back to back from one stream. It returns null when the stream is already at its end.
     */
    public static LabelImageInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static LabelImageInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from the stream's current position up to its limit or end. The caller keeps ownership
     * of the stream and closes it.
     */
    public static LabelImageInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, LabelImageInfo.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static LabelImageInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, LabelImageInfo.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (LabelImageInfo) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }
    /**
     * Starting from DEFAULT_INSTANCE takes the fast path in toBuilder and yields an empty Builder.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, LabelImageInfo.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Only the prototype's non-default fields are copied into the fresh builder, following the
     * merge rules in Builder.mergeFrom(LabelImageInfo).
     */
    public static Builder newBuilder(LabelImageInfo prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, LabelImageInfo.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance has nothing to copy, so the merge is skipped for it. Any other
        // instance is merged field by field.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, LabelImageInfo.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Used when this message is nested inside another builder. The parent is notified through
        // onChanged whenever this builder's fields change.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code LabelImageInfo}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            LabelImageInfoOrBuilder {
        /**
         * The Builder keeps its own copies of the three fields and copies them into a new message
         * in buildPartial, so it stays usable and can build again afterwards.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.g;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.h
                    .ensureFieldAccessorsInitialized(
                            LabelImageInfo.class, Builder.class);
        }

        /**
         * Private constructor: instances come only from newBuilder, toBuilder and
         * newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, LabelImageInfo.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        /**
         * Resets all fields to the proto3 defaults. super.clear also drops any unknown fields.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            url_ = "";

            width_ = 0;

            height_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.g;
        }

        @Override
        public LabelImageInfo getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (LabelImageInfo) proxyResult;
            }
            return LabelImageInfo.getDefaultInstance();
        }

        @Override
        public LabelImageInfo build() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (LabelImageInfo) proxyResult;
            }
            // isInitialized always returns true for this type, so build never throws here and
            // behaves like buildPartial.
            LabelImageInfo result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LabelImageInfo buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (LabelImageInfo) proxyResult;
            }
            // The private message constructor leaves the fields unset, so each one is copied
            // explicitly. url_ keeps whichever form it is held in. Both forms are immutable, so a
            // later setUrl on this builder replaces the builder's reference and leaves the built
            // message alone.
            LabelImageInfo result = new LabelImageInfo(this);
            result.url_ = url_;
            result.width_ = width_;
            result.height_ = height_;
            // Marks the builder as having produced a message, so the next change notifies the
            // parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, LabelImageInfo.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Reflective setters defer to the base class, which dispatches through the field
            // accessor table to the typed setters.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, LabelImageInfo.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, LabelImageInfo.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // The patch is consulted only when isSupport returns true for the Builder class.
            // Otherwise the base implementation runs directly.
            if (PatchProxy.isSupport(LabelImageInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, LabelImageInfo.Builder.class, "11");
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
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, LabelImageInfo.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, LabelImageInfo.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A LabelImageInfo takes the typed path below. Any other Message is merged
            // reflectively by the superclass, which rejects a message with a different descriptor.
            if (other instanceof LabelImageInfo) {
                return mergeFrom((LabelImageInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(LabelImageInfo other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, LabelImageInfo.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, so the method returns early without
            // calling onChanged.
            if (other
                    == LabelImageInfo.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge rule: only non-default values overwrite. For example, builder width 640
            // merged with other width 0 keeps 640, while other width 320 replaces it. As a result,
            // merging can never reset a field to empty or 0.
            if (!other.getUrl().isEmpty()) {
                // Takes the raw url_ reference, so a ByteString is carried over as is without
                // decoding. getUrl above has already cached the String form in other.
                url_ = other.url_;

                onChanged();
            }
            if (other.getWidth() != 0) {
                setWidth(other.getWidth());
            }
            if (other.getHeight() != 0) {
                setHeight(other.getHeight());
            }
            // Unknown fields are merged into the existing ones rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, LabelImageInfo.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // On a parse error, whatever was read before the failure is still merged into this
            // builder in the finally block. The error is then rethrown, with any wrapped
            // IOException unwrapped.
            LabelImageInfo parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (LabelImageInfo) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Uses the same String-or-ByteString scheme as the message's url_, but is not volatile.
         */
        public Object url_ = "";
        /**
         * <code>string url = 1;</code>
         */
        public String getUrl() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            // The bytes are decoded once and the String is cached back, as in the message's
            // getUrl.
            Object ref = url_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string url = 1;</code>
         */
        public ByteString
        getUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string url = 1;</code>
         */
        public Builder setUrl(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LabelImageInfo.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // null is rejected. Use clearUrl to reset the field to the empty string.
            if (value == null) {
    throw new NullPointerException();
  }

            url_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string url = 1;</code>
         */
        public Builder clearUrl() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's URL is the empty string set by the no-arg constructor.
            url_ = getDefaultInstance().getUrl();
            onChanged();
            return this;
        }
        /**
         * <code>string url = 1;</code>
         */
        public Builder setUrlBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, LabelImageInfo.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
    throw new NullPointerException();
  }
            // Bytes that are not valid UTF-8 are rejected here, matching the check the parser
            // applies with readStringRequireUtf8.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        public int width_ ;
        /**
         * <code>int32 width = 2;</code>
         */
        public int getWidth() {
            return width_;
        }
        /**
         * <code>int32 width = 2;</code>
         */
        public Builder setWidth(int value) {
            // Any int is accepted, including negatives. A value of 0 equals the default and will
            // not be serialized.
            if (PatchProxy.isSupport(LabelImageInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, LabelImageInfo.Builder.class, "21");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            
            width_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 width = 2;</code>
         */
        public Builder clearWidth() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            
            // Resets to the proto3 default, which writeTo then omits.
            width_ = 0;
            onChanged();
            return this;
        }

        public int height_ ;
        /**
         * <code>int32 height = 3;</code>
         */
        public int getHeight() {
            return height_;
        }
        /**
         * <code>int32 height = 3;</code>
         */
        public Builder setHeight(int value) {
            if (PatchProxy.isSupport(LabelImageInfo.Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, LabelImageInfo.Builder.class, "23");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            
            // Any int is accepted. Negative values serialize as 10-byte varints, and 0 is omitted.
            height_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>int32 height = 3;</code>
         */
        public Builder clearHeight() {
            Object proxyResult = PatchProxy.apply(null, this, LabelImageInfo.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            
            height_ = 0;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, LabelImageInfo.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, LabelImageInfo.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * This is the single shared empty message. toBuilder and Builder.mergeFrom compare against it
     * by identity, so it must stay one instance.
     */
    public static final LabelImageInfo DEFAULT_INSTANCE;
    static {
        // This is created before PARSER is initialized. The no-arg constructor uses neither PARSER
        // nor the descriptor, so this order works.
        DEFAULT_INSTANCE = new LabelImageInfo();
    }

    public static LabelImageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload ends here. parsePartialFrom builds the message straight from the
     * stream through the private constructor. The AbstractParser base adds the end-of-message and
     * initialization checks for the non-partial entry points.
     */
    public static final Parser<LabelImageInfo>
            PARSER = new AbstractParser<LabelImageInfo>() {
        @Override
        public LabelImageInfo parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (LabelImageInfo) proxyResult;
            }
            return new LabelImageInfo(input, extensionRegistry);
        }
    };

    /**
     * Returns the same instance as getParserForType, for callers that have no message object.
     */
    public static Parser<LabelImageInfo> parser() {
        return PARSER;
    }

    @Override
    public Parser<LabelImageInfo> getParserForType() {
        return PARSER;
    }

    @Override
    public LabelImageInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
