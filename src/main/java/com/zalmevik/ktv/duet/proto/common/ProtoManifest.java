/*
 * Models a proto3 message with one string uri (field 1) and a repeated string urls list (field 2),
 * as an immutable message class, a nested mutable Builder and a shared PARSER. Incoming bytes are
 * decoded by the private stream constructor, which PARSER calls and which every static parse
 * overload reaches. writeTo and getSerializedSize emit the same two fields back, followed by any
 * unknown fields. Builders are filled by setters or mergeFrom and turned into messages by build or
 * buildPartial. Those hand their urls list to the message frozen, so the builder's next edit
 * copies it first. Most methods first ask PatchProxy for a replacement result and run their own
 * body only when the PatchProxyResult.class sentinel comes back.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Protobuf type {@code ProtoManifest}
 */
public final class ProtoManifest extends GeneratedMessageV3 implements
        ProtoManifestOrBuilder {
    public static final long serialVersionUID = 0L;
    public int bitField0_;

    // Use ProtoManifest.newBuilder() to construct.
    private ProtoManifest(GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which assigns uri_ and urls_ on the new object right after
        // this returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: an empty uri and the shared empty urls list. DEFAULT_INSTANCE and
     * the parsing constructor both start from this state.
     */
    public ProtoManifest() {
        uri_ = "";
        urls_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Unknown fields kept while parsing are written out again by writeTo and counted by
        // getSerializedSize, so they survive a round trip.
        return this.unknownFields;
    }

    /**
     * Reads tag by tag until readTag returns 0 at end of input, or until the unknown-field handler
     * returns false. Fields may arrive in any order, and a repeated uri tag overwrites the earlier
     * one, so the last value wins.
     */
    private ProtoManifest(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        // Bit 0x2 records that this parse has allocated its own urls list, so nothing is ever
        // appended to the shared EMPTY list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). readStringRequireUtf8
                    // throws if the bytes are not valid UTF-8.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        uri_ = s;
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). Each occurrence appends one
                    // element, so tags carrying a then b give [a, b].
                    case 18: {
                        String s = input.readStringRequireUtf8();
                        // The first urls element swaps the shared EMPTY list for a fresh one, and
                        // later elements reuse it.
                        if ((mutable_bitField0_ & 0x00000002) == 0) {
                            urls_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        urls_.add(s);
                        break;
                    }
                    // Any other tag lands here, including field 1 or 2 sent with another wire
                    // type, such as tag 8 for field 1 as a varint. A false return from the handler
                    // ends the loop.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled object goes with the exception, so Builder.mergeFrom can still
            // merge what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped into one exception type that also carries the partial
            // message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partial message ends with an
            // unmodifiable urls list and a built unknown-field set.
            if ((mutable_bitField0_ & 0x00000002) != 0) {
                urls_ = urls_.getUnmodifiableView();
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.I;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // PatchProxy.apply returns the PatchProxyResult.class sentinel when no replacement
        // applies. Any other value is cast and returned instead of running the body. Most methods
        // below repeat this pattern with their own string key.
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // Binds the reflective field accessors to this class and its Builder on first use. Later
        // calls get the table that is already bound.
        return HisenseCommonProto.J
                .ensureFieldAccessorsInitialized(
                        ProtoManifest.class, Builder.class);
    }

    public static final int URI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. The two getters convert on demand and cache the
     * other form, and volatile publishes that swap to other threads.
     */
    public volatile Object uri_;

    /**
     * <code>string uri = 1;</code>
     *
     * @return The uri.
     */
    @Override
    public String getUri() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // A ByteString, for example one set through setUriBytes, is decoded once and replaced by
        // the String, so later calls take the String branch.
        Object ref = uri_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            uri_ = s;
            return s;
        }
    }

    /**
     * <code>string uri = 1;</code>
     *
     * @return The bytes for uri.
     */
    @Override
    public ByteString
    getUriBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Encodes a String once and caches the bytes. writeTo and getSerializedSize call this, so
        // after the first size or write uri_ holds a ByteString.
        Object ref = uri_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            uri_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int URLS_FIELD_NUMBER = 2;
    /**
     * Either the shared EMPTY list or an unmodifiable view, whether the message came from parsing
     * or from buildPartial.
     */
    public LazyStringList urls_;

    /**
     * <code>repeated string urls = 2;</code>
     *
     * @return A list containing the urls.
     */
    @Override
    public ProtocolStringList
    getUrlsList() {
        // Returned without another wrapper, because the list was already made unmodifiable when
        // the message was parsed or built.
        return urls_;
    }

    /**
     * <code>repeated string urls = 2;</code>
     *
     * @return The count of urls.
     */
    @Override
    public int getUrlsCount() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        return urls_.size();
    }

    /**
     * <code>repeated string urls = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The urls at the given index.
     */
    @Override
    public String getUrls(int index) {
        // With an int argument, the hook is consulted only when isSupport reports true, so the
        // index is boxed only then.
        if (PatchProxy.isSupport(ProtoManifest.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoManifest.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        // An index outside 0 to count minus 1 throws from the list.
        return urls_.get(index);
    }

    /**
     * <code>repeated string urls = 2;</code>
     *
     * @param index The index of the element to return.
     * @return The bytes for the given urls.
     */
    @Override
    public ByteString
    getUrlsBytes(int index) {
        if (PatchProxy.isSupport(ProtoManifest.class)) {
            Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, ProtoManifest.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
        }
        // Returns the element as UTF-8 bytes, whichever form the lazy list currently stores.
        return urls_.getByteString(index);
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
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

        // The message has no required fields, so the first call caches 1 and every call returns
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes in field-number order: uri only when non-empty, since proto3 leaves out a default
     * string, then one tagged entry per urls element, then the unknown fields unchanged.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoManifest.class, "7")) {
            return;
        }
        // getUriBytes runs first, so uri_ already holds a ByteString by the time writeString reads
        // it.
        if (!getUriBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, uri_);
        }
        for (int i = 0; i < urls_.size(); i++) {
            // getRaw hands over the stored String or ByteString without converting it.
            GeneratedMessageV3.writeString(output, 2, urls_.getRaw(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until computed. Any other value is an earlier result, reused as is.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getUriBytes().isEmpty()) {
            // Counts the tag, the length prefix and the bytes. For uri "x" that is 1 + 1 + 1 = 3.
            size += GeneratedMessageV3.computeStringSize(1, uri_);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < urls_.size(); i++) {
                // Adds the length prefix plus the bytes for each element, without its tag. "ab"
                // gives 1 + 2 = 3 and "c" gives 1 + 1 = 2, so dataSize is 5.
                dataSize += computeStringSizeNoTag(urls_.getRaw(i));
            }
            size += dataSize;
            // Tag 18 fits in one byte, so each element adds one tag byte. For ["ab", "c"], field 2
            // totals 5 + 2 = 7, and with uri "x" the size is 10 before unknown fields.
            size += 1 * getUrlsList().size();
        }
        size += unknownFields.getSerializedSize();
        // Caching holds because a parsed or built message only changes how uri_ is stored, never
        // its value.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares uri as decoded strings, so a String and an equal ByteString match. It then
        // compares urls by list equality and the unknown fields.
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoManifest.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProtoManifest)) {
            // Other Message types fall back to the base class comparison.
            return super.equals(obj);
        }
        ProtoManifest other = (ProtoManifest) obj;

        if (!getUri()
                .equals(other.getUri())) return false;
        if (!getUrlsList()
                .equals(other.getUrlsList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, each field number and its value with fixed primes. urls is mixed
        // in only when non-empty, while uri is always mixed, empty or not.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URI_FIELD_NUMBER;
        hash = (53 * hash) + getUri().hashCode();
        if (getUrlsCount() > 0) {
            hash = (37 * hash) + URLS_FIELD_NUMBER;
            hash = (53 * hash) + getUrlsList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoManifest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoManifest.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        // The ByteBuffer, ByteString and byte array overloads all delegate to PARSER. Malformed
        // bytes throw InvalidProtocolBufferException carrying whatever was read.
        return PARSER.parseFrom(data);
    }

    public static ProtoManifest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoManifest.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoManifest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoManifest.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoManifest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoManifest.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoManifest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoManifest.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoManifest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoManifest.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoManifest parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoManifest.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        // The stream overloads go through parseWithIOException, so read errors from the stream
        // surface as IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoManifest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoManifest.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoManifest parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoManifest.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        // Reads a varint length prefix, then exactly that many bytes as one message, matching
        // writeDelimitedTo output. It returns null if the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoManifest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoManifest.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoManifest parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoManifest.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        // Same as the InputStream overloads, but reads from a caller-managed CodedInputStream,
        // which may continue past this message.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ProtoManifest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoManifest.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoManifest) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Ignores this instance's contents and returns an empty builder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoManifest.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // DEFAULT_INSTANCE.toBuilder takes the no-merge branch, so this is a plain empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoManifest prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoManifest.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts empty, then copies in the prototype's non-default fields and unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoManifest.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The identity test on DEFAULT_INSTANCE skips a merge that would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoManifest.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The builder is attached to a parent, so its onChanged calls can notify the enclosing
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code ProtoManifest}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoManifestOrBuilder {
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.I;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.J
                    .ensureFieldAccessorsInitialized(
                            ProtoManifest.class, Builder.class);
        }

        // Construct using ProtoManifest.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // Both fields are plain strings, so there are no nested field builders to create on
            // either branch.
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
            // After the base reset, both fields are set back to their defaults.
            super.clear();
            uri_ = "";

            // Returning to the shared EMPTY list also clears bit 0x2, so the next add copies
            // instead of writing into EMPTY.
            urls_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return HisenseCommonProto.I;
        }

        @Override
        public ProtoManifest getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest) proxyResult;
            }
            return ProtoManifest.getDefaultInstance();
        }

        @Override
        public ProtoManifest build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest) proxyResult;
            }
            // With no required fields, the isInitialized check always passes, so build returns the
            // same result as buildPartial.
            ProtoManifest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoManifest buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest) proxyResult;
            }
            ProtoManifest result = new ProtoManifest(this);
            // uri_ is copied as it is stored, String or ByteString.
            result.uri_ = uri_;
            // If the builder owns a mutable list, it is frozen and the ownership bit is cleared.
            // Message and builder then share one unmodifiable list, and the builder's next edit
            // copies it through ensureUrlsIsMutable.
            if (((bitField0_ & 0x00000002) != 0)) {
                urls_ = urls_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000002);
            }
            result.urls_ = urls_;
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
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
            // Reflective edits are delegated to the base builder, which works through the accessor
            // table bound in internalGetFieldAccessorTable.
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
            // Same isSupport gate as the indexed getters, so index is boxed only when a hook may
            // apply.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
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
            // A ProtoManifest takes the typed merge below. Any other Message is merged
            // reflectively by the base class.
            if (other instanceof ProtoManifest) {
                return mergeFrom((ProtoManifest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoManifest other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance can change nothing, so it returns early and skips
            // onChanged.
            if (other == ProtoManifest
                    .getDefaultInstance()) return this;
            // An empty uri in other counts as unset and leaves this builder's uri alone. A
            // non-empty one overwrites it, in whichever form other stores it.
            if (!other.getUri().isEmpty()) {
                uri_ = other.uri_;

                onChanged();
            }
            // Lists are appended, not replaced: [a] merged with [b, c] gives [a, b, c].
            if (!other.urls_.isEmpty()) {
                if (urls_.isEmpty()) {
                    // When this list is empty, other's frozen list is shared instead of copied.
                    // Clearing bit 0x2 makes the builder's next edit copy it first.
                    urls_ = other.urls_;
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    ensureUrlsIsMutable();
                    urls_.addAll(other.urls_);
                }
                onChanged();
            }
            // Unknown fields from other are added to this builder's set, not substituted for it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so the builder is always complete.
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
            ProtoManifest parsedMessage = null;
            try {
                // parsePartialFrom runs the parsing constructor and skips the initialization
                // check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, the partial message attached by the constructor is still merged in
                // the finally block before the unwrapped exception propagates, so fields read
                // before the error stay in the builder.
                parsedMessage = (ProtoManifest) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Only bit 0x2 is used. It is set while urls_ is a list this builder owns and may change,
         * and clear while urls_ is EMPTY or shared with a message.
         */
        public int bitField0_;

        /**
         * Holds a String or a ByteString, like the message's uri_, and the two getters below
         * convert and cache the other form.
         */
        public Object uri_ = "";

        /**
         * <code>string uri = 1;</code>
         *
         * @return The uri.
         */
        public String getUri() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = uri_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                uri_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string uri = 1;</code>
         *
         * @return The bytes for uri.
         */
        public ByteString
        getUriBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = uri_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                uri_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string uri = 1;</code>
         *
         * @param value The uri to set.
         * @return This builder for chaining.
         */
        public Builder setUri(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected with NullPointerException. An empty string is allowed and means the
            // default, which writeTo leaves out.
            Objects.requireNonNull(value);

            uri_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string uri = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUri() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's uri is empty, so this has the same effect as setting "".
            uri_ = getDefaultInstance().getUri();
            onChanged();
            return this;
        }

        /**
         * <code>string uri = 1;</code>
         *
         * @param value The bytes for uri to set.
         * @return This builder for chaining.
         */
        public Builder setUriBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected here, matching the check the parser
            // makes on field 1.
            AbstractMessageLite.checkByteStringIsUtf8(value);

            uri_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared EMPTY list, which must not be written to. ensureUrlsIsMutable
         * copies it before the first write.
         */
        public LazyStringList urls_ = LazyStringArrayList.EMPTY;

        public final void ensureUrlsIsMutable() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "21")) {
                return;
            }
            // Copy-on-write: a list this builder does not own, whether EMPTY or shared with a
            // message by buildPartial or mergeFrom, is copied into a fresh LazyStringArrayList.
            // The bit then marks it owned, so later writes skip the copy.
            if (!((bitField0_ & 0x00000002) != 0)) {
                urls_ = new LazyStringArrayList(urls_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @return A list containing the urls.
         */
        public ProtocolStringList
        getUrlsList() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtocolStringList) proxyResult;
            }
            // A read-only view, so callers can change the list only through the setters, which
            // call onChanged.
            return urls_.getUnmodifiableView();
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @return The count of urls.
         */
        public int getUrlsCount() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return ((Number) proxyResult).intValue();
            }
            return urls_.size();
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param index The index of the element to return.
         * @return The urls at the given index.
         */
        public String getUrls(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "24");
                if (proxyResult != PatchProxyResult.class) {
                    return (String) proxyResult;
                }
            }
            return urls_.get(index);
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param index The index of the element to return.
         * @return The bytes for the given urls.
         */
        public ByteString
        getUrlsBytes(int index) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(Integer.valueOf(index), this, Builder.class, "25");
                if (proxyResult != PatchProxyResult.class) {
                    return (ByteString) proxyResult;
                }
            }
            return urls_.getByteString(index);
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param index The index to set the value at.
         * @param value The urls to set.
         * @return This builder for chaining.
         */
        public Builder setUrls(
                int index, String value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyTwoRefs(Integer.valueOf(index), value, this, Builder.class, "26");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }
            Objects.requireNonNull(value);
            ensureUrlsIsMutable();
            // set replaces an element and never grows the list, so an index outside 0 to count
            // minus 1 still throws after the copy.
            urls_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param value The urls to add.
         * @return This builder for chaining.
         */
        public Builder addUrls(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A null element is refused before the list is copied or touched.
            Objects.requireNonNull(value);
            ensureUrlsIsMutable();
            urls_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param values The urls to add.
         * @return This builder for chaining.
         */
        public Builder addAllUrls(
                Iterable<String> values) {
            Object proxyResult = PatchProxy.applyOneRefs(values, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // The copy-on-write step comes before the bulk add, so EMPTY or a shared list is never
            // written.
            ensureUrlsIsMutable();
            AbstractMessageLite.Builder.addAll(
                    values, urls_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrls() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Dropping back to EMPTY, rather than clearing the list in place, leaves any message
            // that shares the old list unchanged.
            urls_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string urls = 2;</code>
         *
         * @param value The bytes of the urls to add.
         * @return This builder for chaining.
         */
        public Builder addUrlsBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            Objects.requireNonNull(value);
            // Same UTF-8 check as setUriBytes. The element is stored as bytes and decoded when
            // first read as a String.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureUrlsIsMutable();
            urls_.add(value);
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Replaces the whole unknown-field set, whereas mergeUnknownFields below adds to the
            // current one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * The shared empty message, with uri "" and urls EMPTY. Builders and mergeFrom compare against
     * it by identity.
     */
    public static final ProtoManifest DEFAULT_INSTANCE;

    static {
        // Built with the public no-arg constructor, so it needs neither PARSER nor a Builder while
        // the class initializes.
        DEFAULT_INSTANCE = new ProtoManifest();
    }

    public static ProtoManifest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * All parse paths end here. parsePartialFrom creates the message through the private stream
     * constructor.
     */
    public static final Parser<ProtoManifest>
            PARSER = new AbstractParser<ProtoManifest>() {
        @Override
        public ProtoManifest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The patch key is the parser's own anonymous class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoManifest) proxyResult;
            }
            return new ProtoManifest(input, extensionRegistry);
        }
    };

    /**
     * Returns the same instance as getParserForType, for callers that hold only the class.
     */
    public static Parser<ProtoManifest> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoManifest> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoManifest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
