/*
 * Defines a protocol buffer message with three UTF-8 string fields, numbered 1 to 3, as an
 * immutable message class plus a nested mutable Builder. Bytes enter through the parseFrom
 * overloads, which hand off to PARSER, and PARSER runs the private constructor that reads tags one
 * at a time; tags it does not recognise are kept as unknown fields. Each string field is stored as
 * an Object that holds either a String or a ByteString, and the getters convert it on demand and
 * cache the converted form. Serialization skips empty fields, and the encoded size and hash are
 * computed once and then cached. Nearly every method first asks PatchProxy for a replacement
 * result, and it runs its own body only when the PatchProxyResult.class sentinel comes back.
 */
package com.kwai.hisense.live.proto.common;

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
 * Instances come from PARSER, from Builder.buildPartial or from DEFAULT_INSTANCE, and no public
 * setter changes their fields. The only writes after construction are the getters swapping a field
 * between its String and ByteString forms, and both forms hold the same text.
 */
public final class ProtoHoneyLine extends GeneratedMessageV3 implements ProtoHoneyLineOrBuilder {
    public static final long serialVersionUID = 0L;

    /**
     * <code>string urlPrefix = 1;</code>
     */
    public volatile Object urlPrefix_;

    /**
     * <code>string effectUrl = 2;</code>
     */
    public volatile Object effectUrl_;

    /**
     * <code>string lineImgUrl = 3;</code>
     */
    public volatile Object lineImgUrl_;

    /**
     * Tri-state cache for isInitialized: -1 means not yet computed, 1 means true and 0 means
     * false.
     */
    public byte memoizedIsInitialized = -1;

    // Use ProtoHoneyLine.newBuilder() to construct.
    private ProtoHoneyLine(GeneratedMessageV3.Builder<?> builder) {
        // Field values are copied in afterwards by Builder.buildPartial, not by this constructor.
        super(builder);
    }

    /**
     * Gives every field the proto3 default of an empty string. DEFAULT_INSTANCE is built through
     * this constructor, and the parsing constructor calls it first so that fields missing from the
     * input stay empty.
     */
    public ProtoHoneyLine() {
        urlPrefix_ = "";
        effectUrl_ = "";
        lineImgUrl_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private ProtoHoneyLine(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Runs the default initialisation first, so any field whose tag never appears in the input
        // keeps the value "".
        this();
        // Fails fast on a null registry, before any input is consumed.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and case 0 uses that to end the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag is (fieldNumber << 3) | wireType, and wire type 2 means
                    // length-delimited. Field 1 therefore arrives as (1 << 3) | 2 = 10, field 2 as
                    // 18 and field 3 as 26.
                    case 10: {
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
                        // If the same tag appears more than once, the last value read replaces the
                        // earlier ones.
                        String s = input.readStringRequireUtf8();

                        urlPrefix_ = s;
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        effectUrl_ = s;
                        break;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        lineImgUrl_ = s;
                        break;
                    }
                    // Unrecognised tags are copied into unknownFields so that writeTo can emit
                    // them again. A false return, which parseUnknownFieldProto3 gives for an
                    // end-group tag, stops the loop just as tag 0 does.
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
            // Attaches the partly filled message to the exception, so callers such as
            // Builder.mergeFrom can still use the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so that every parse error reaches the caller as
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even when an exception is thrown, so the unfinished message attached above
            // still carries the unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.m;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Every method guarded this way returns PatchProxy's value whenever it is anything other
        // than the PatchProxyResult.class sentinel, and only then skips the generated body. The
        // string key ("1" here) together with the class identifies the method being looked up.
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "1");
        if (ref != PatchProxyResult.class) {
            return (FieldAccessorTable) ref;
        }
        return HisenseCommonProto.n
            .ensureFieldAccessorsInitialized(
                ProtoHoneyLine.class, Builder.class);
    }

    public static final int URL_PREFIX_FIELD_NUMBER = 1;

    /**
     * <code>string urlPrefix = 1;</code>
     */
    public String getUrlPrefix() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "2");
        if (ref != PatchProxyResult.class) {
            return (String) ref;
        }
        // The field holds a String when it was set or already read as text, and a ByteString when
        // it came from Builder.setUrlPrefixBytes or after getUrlPrefixBytes has run. Either form
        // can be present at any time.
        Object ref2 = urlPrefix_;
        if (ref2 instanceof String) {
            return (String) ref2;
        } else {
            // Only String and ByteString are ever stored here, so the cast cannot fail. The
            // decoded String replaces the ByteString, which means later calls take the fast branch
            // above.
            ByteString bs =
                (ByteString) ref2;
            String s = bs.toStringUtf8();
            urlPrefix_ = s;
            return s;
        }
    }

    /**
     * <code>string urlPrefix = 1;</code>
     */
    public ByteString
    getUrlPrefixBytes() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "3");
        if (ref != PatchProxyResult.class) {
            return (ByteString) ref;
        }
        // Mirror of getUrlPrefix. The UTF-8 encoding is cached in the field, so writeTo and
        // getSerializedSize, which both call this method, encode the string only once.
        Object ref2 = urlPrefix_;
        if (ref2 instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref2);
            urlPrefix_ = b;
            return b;
        } else {
            return (ByteString) ref2;
        }
    }

    public static final int EFFECT_URL_FIELD_NUMBER = 2;

    /**
     * <code>string effectUrl = 2;</code>
     */
    public String getEffectUrl() {
        // Same String and ByteString caching as getUrlPrefix, applied to the field numbered 2.
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "4");
        if (ref != PatchProxyResult.class) {
            return (String) ref;
        }
        Object ref2 = effectUrl_;
        if (ref2 instanceof String) {
            return (String) ref2;
        } else {
            ByteString bs =
                (ByteString) ref2;
            String s = bs.toStringUtf8();
            effectUrl_ = s;
            return s;
        }
    }

    /**
     * <code>string effectUrl = 2;</code>
     */
    public ByteString
    getEffectUrlBytes() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "5");
        if (ref != PatchProxyResult.class) {
            return (ByteString) ref;
        }
        Object ref2 = effectUrl_;
        if (ref2 instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref2);
            effectUrl_ = b;
            return b;
        } else {
            return (ByteString) ref2;
        }
    }

    public static final int LINE_IMG_URL_FIELD_NUMBER = 3;

    /**
     * <code>string lineImgUrl = 3;</code>
     */
    public String getLineImgUrl() {
        // Same String and ByteString caching as getUrlPrefix, applied to the field numbered 3.
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "6");
        if (ref != PatchProxyResult.class) {
            return (String) ref;
        }
        Object ref2 = lineImgUrl_;
        if (ref2 instanceof String) {
            return (String) ref2;
        } else {
            ByteString bs =
                (ByteString) ref2;
            String s = bs.toStringUtf8();
            lineImgUrl_ = s;
            return s;
        }
    }

    /**
     * <code>string lineImgUrl = 3;</code>
     */
    public ByteString
    getLineImgUrlBytes() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "7");
        if (ref != PatchProxyResult.class) {
            return (ByteString) ref;
        }
        Object ref2 = lineImgUrl_;
        if (ref2 instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref2);
            lineImgUrl_ = b;
            return b;
        } else {
            return (ByteString) ref2;
        }
    }

    /**
     * No field of this message is required, so the result can only be true. The memo is kept so
     * that repeated calls return at once.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // Only 1 is ever stored in the shown code. The 0 branch above is therefore not reached
        // here, and build never throws for this type.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // applyVoidOneRefs returns true when the write was handled through PatchProxy, and nothing
        // is written by this body in that case.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoHoneyLine.class, "8")) {
            return;
        }
        // Proto3 omits a string that equals the default "". Calling the Bytes getter also converts
        // the field to a ByteString, so writeString receives the cached bytes rather than encoding
        // the text again.
        if (!getUrlPrefixBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, urlPrefix_);
        }
        if (!getEffectUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, effectUrl_);
        }
        if (!getLineImgUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, lineImgUrl_);
        }
        // Unknown fields kept from parsing are written after the three known fields, so they
        // survive a parse-and-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "9");
        if (ref != PatchProxyResult.class) {
            // The patched value is taken as a Number and narrowed to int, so an Integer or a Long
            // is accepted.
            return ((Number) ref).intValue();
        }
        // -1 means the size has not been computed yet. The message cannot change after it is
        // built, so the first result stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // The conditions match writeTo one for one, so the size counts exactly the bytes that
        // writeTo emits.
        if (!getUrlPrefixBytes().isEmpty()) {
            // Tag size plus length prefix plus payload. For urlPrefix "ab" that is 1 byte of tag,
            // 1 byte of length and 2 bytes of UTF-8, which adds 4.
            size += GeneratedMessageV3.computeStringSize(1, urlPrefix_);
        }
        if (!getEffectUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, effectUrl_);
        }
        if (!getLineImgUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, lineImgUrl_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object ref = PatchProxy.applyOneRefs(obj, this, ProtoHoneyLine.class, "10");
        if (ref != PatchProxyResult.class) {
            return (Boolean) ref;
        }
        // Comparing a message with itself returns true without reading any field.
        if (obj == this) {
            return true;
        }
        // Any object that is not a ProtoHoneyLine goes to the generic comparison in the
        // superclass, which compares by descriptor and field values.
        if (!(obj instanceof ProtoHoneyLine)) {
            return super.equals(obj);
        }
        ProtoHoneyLine other = (ProtoHoneyLine) obj;

        // Compares the decoded Strings, so a message holding a ByteString and one holding a String
        // with the same text are equal.
        if (!getUrlPrefix()
            .equals(other.getUrlPrefix())) {
            return false;
        }
        if (!getEffectUrl()
            .equals(other.getEffectUrl())) {
            return false;
        }
        if (!getLineImgUrl()
            .equals(other.getLineImgUrl())) {
            return false;
        }
        // Two messages with the same three fields but different retained unknown fields are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "11");
        if (ref != PatchProxyResult.class) {
            return ((Number) ref).intValue();
        }
        // 0 means no hash has been cached yet. Because the message is immutable, a cached value
        // never goes stale.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field mixes in its field number and then its value, using separate prime
        // multipliers. This way a value moved to a different field changes the hash.
        int hash = 41;
        // Mixing in the descriptor keeps message types with the same field values from hashing
        // alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URL_PREFIX_FIELD_NUMBER;
        hash = (53 * hash) + getUrlPrefix().hashCode();
        hash = (37 * hash) + EFFECT_URL_FIELD_NUMBER;
        hash = (53 * hash) + getEffectUrl().hashCode();
        hash = (37 * hash) + LINE_IMG_URL_FIELD_NUMBER;
        hash = (53 * hash) + getLineImgUrl().hashCode();
        // Unknown fields take part in the hash in the same way they take part in equals, so equal
        // messages produce equal hashes.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoHoneyLine parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyOneRefs(data, null, ProtoHoneyLine.class, "12");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        // Every parseFrom overload ends in PARSER, which builds the message through the private
        // parsing constructor.
        return PARSER.parseFrom(data);
    }

    public static ProtoHoneyLine parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoHoneyLine.class, "13");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoHoneyLine parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyOneRefs(data, null, ProtoHoneyLine.class, "14");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoHoneyLine parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoHoneyLine.class, "15");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoHoneyLine parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyOneRefs(data, null, ProtoHoneyLine.class, "16");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return PARSER.parseFrom(data);
    }

    public static ProtoHoneyLine parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object ref = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoHoneyLine.class, "17");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ProtoHoneyLine parseFrom(InputStream input)
        throws IOException {
        Object ref = PatchProxy.applyOneRefs(input, null, ProtoHoneyLine.class, "18");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        // This helper reports stream failures to the caller as IOException, not as
        // InvalidProtocolBufferException.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static ProtoHoneyLine parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoHoneyLine.class, "19");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoHoneyLine parseDelimitedFrom(InputStream input)
        throws IOException {
        Object ref = PatchProxy.applyOneRefs(input, null, ProtoHoneyLine.class, "20");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        // A delimited message is preceded by a varint byte count, so several messages can be read
        // one after another from the same stream.
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoHoneyLine parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoHoneyLine.class, "21");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoHoneyLine parseFrom(
        CodedInputStream input)
        throws IOException {
        Object ref = PatchProxy.applyOneRefs(input, null, ProtoHoneyLine.class, "22");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static ProtoHoneyLine parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoHoneyLine.class, "23");
        if (ref != PatchProxyResult.class) {
            return (ProtoHoneyLine) ref;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "24");
        if (ref != PatchProxyResult.class) {
            return (Builder) ref;
        }
        // Ignores the current instance and returns a builder holding defaults.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object ref = PatchProxy.apply(null, null, ProtoHoneyLine.class, "25");
        if (ref != PatchProxyResult.class) {
            return (Builder) ref;
        }
        // DEFAULT_INSTANCE.toBuilder takes the branch that returns an empty Builder, with no
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ProtoHoneyLine prototype) {
        Object ref = PatchProxy.applyOneRefs(prototype, null, ProtoHoneyLine.class, "26");
        if (ref != PatchProxyResult.class) {
            return (Builder) ref;
        }
        // Starts from defaults and then merges prototype. Only its non-empty fields and its
        // unknown fields are copied, which for a proto3 message gives the same result as copying
        // everything.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object ref = PatchProxy.apply(null, this, ProtoHoneyLine.class, "27");
        if (ref != PatchProxyResult.class) {
            return (Builder) ref;
        }
        // The default instance has nothing to copy, so the merge is skipped. Any other instance is
        // merged into a fresh builder.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object ref = PatchProxy.applyOneRefs(parent, this, ProtoHoneyLine.class, "28");
        if (ref != PatchProxyResult.class) {
            return (Builder) ref;
        }
        // The parent is notified through onChanged when this builder is edited, which is how
        // nested builders propagate changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code ProtoHoneyLine}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:ProtoHoneyLine)
        ProtoHoneyLineOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.m;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "1");
            if (ref != PatchProxyResult.class) {
                return (FieldAccessorTable) ref;
            }
            return HisenseCommonProto.n
                .ensureFieldAccessorsInitialized(
                    ProtoHoneyLine.class, Builder.class);
        }

        // Construct using ProtoHoneyLine.newBuilder()
        private Builder() {
            // Builder fields start as "" through their initialisers, so a new builder matches
            // DEFAULT_INSTANCE.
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
            if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "3");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // super.clear resets the state shared with the base class, including unknown fields.
            // The three string fields are reset here because the base class does not know about
            // them.
            super.clear();
            urlPrefix_ = "";

            effectUrl_ = "";

            lineImgUrl_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.m;
        }

        @Override
        public ProtoHoneyLine getDefaultInstanceForType() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "4");
            if (ref != PatchProxyResult.class) {
                return (ProtoHoneyLine) ref;
            }
            return ProtoHoneyLine.getDefaultInstance();
        }

        @Override
        public ProtoHoneyLine build() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "5");
            if (ref != PatchProxyResult.class) {
                return (ProtoHoneyLine) ref;
            }
            // build only adds the isInitialized check on top of buildPartial. For this type that
            // check always passes.
            ProtoHoneyLine result = buildPartial();
            if (!result.isInitialized()) {
                throw Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoHoneyLine buildPartial() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "6");
            if (ref != PatchProxyResult.class) {
                return (ProtoHoneyLine) ref;
            }
            // The message takes the builder's current references, which may be a String or a
            // ByteString. Both are immutable, so later setter calls on the builder do not affect
            // messages already built.
            ProtoHoneyLine result = new ProtoHoneyLine(this);
            result.urlPrefix_ = urlPrefix_;
            result.effectUrl_ = effectUrl_;
            result.lineImgUrl_ = lineImgUrl_;
            // Lets the base class record that a message was built. onChanged calls made after this
            // point notify the parent again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "7");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // The result is a separate builder that starts from the same field values.
            return super.clone();
        }

        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // Reflective setters go through the field accessor table, which uses the typed setters
            // below and so carries out their null and UTF-8 checks.
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            Object ref = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            Object ref = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            // Unlike the other methods, this one checks isSupport before the lookup, so
            // applyThreeRefs is called only when PatchProxy reports support for this class.
            if (PatchProxy.isSupport(Builder.class)) {
                Object ref = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (ref != PatchProxyResult.class) {
                    return (Builder) ref;
                }
            }
            // This message declares no repeated fields, so the result depends entirely on how the
            // superclass handles the descriptor it is given.
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object ref = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // A ProtoHoneyLine is routed to the typed merge. Any other Message goes through the
            // reflective merge in the superclass.
            if (other instanceof ProtoHoneyLine) {
                return mergeFrom((ProtoHoneyLine) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoHoneyLine other) {
            Object ref = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // Merging the default instance would change nothing, so the method returns before the
            // field checks.
            if (other == ProtoHoneyLine.getDefaultInstance()) {
                return this;
            }
            // Only non-empty values overwrite. A builder with urlPrefix "a" keeps "a" when merged
            // with a message whose urlPrefix is "", and becomes "b" when the other message holds
            // "b".
            if (!other.getUrlPrefix().isEmpty()) {
                // Reads the raw field, not the getter's result, so a ByteString is shared without
                // being decoded again.
                urlPrefix_ = other.urlPrefix_;
                onChanged();
            }
            if (!other.getEffectUrl().isEmpty()) {
                effectUrl_ = other.effectUrl_;
                onChanged();
            }
            if (!other.getLineImgUrl().isEmpty()) {
                lineImgUrl_ = other.lineImgUrl_;
                onChanged();
            }
            // Unknown fields are merged field by field, and the builder is marked changed even
            // when no known field was copied.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // With no required fields a builder is always complete, so no memo is needed here.
            return true;
        }

        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // Stays null if parsing fails before any message object exists, and the finally block
            // then merges nothing.
            ProtoHoneyLine parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are recovered from the
                // exception and merged by the finally block. The error is then rethrown as an
                // IOException.
                parsedMessage = (ProtoHoneyLine) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Merging uses the typed merge, so fields that were missing or empty in the
                    // parsed bytes leave the builder's current values in place.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds a String after setUrlPrefix or after a read through getUrlPrefix, and a ByteString
         * after setUrlPrefixBytes, a merge of such a value, or a read through getUrlPrefixBytes.
         */
        public Object urlPrefix_ = "";

        /**
         * <code>string urlPrefix = 1;</code>
         */
        public String getUrlPrefix() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "16");
            if (ref != PatchProxyResult.class) {
                return (String) ref;
            }
            Object ref2 = urlPrefix_;
            // Decodes a ByteString once and stores the String, so later calls return the cached
            // text.
            if (!(ref2 instanceof String)) {
                ByteString bs =
                    (ByteString) ref2;
                String s = bs.toStringUtf8();
                urlPrefix_ = s;
                return s;
            } else {
                return (String) ref2;
            }
        }

        /**
         * <code>string urlPrefix = 1;</code>
         */
        public ByteString
        getUrlPrefixBytes() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "17");
            if (ref != PatchProxyResult.class) {
                return (ByteString) ref;
            }
            Object ref2 = urlPrefix_;
            if (ref2 instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref2);
                urlPrefix_ = b;
                return b;
            } else {
                return (ByteString) ref2;
            }
        }

        /**
         * <code>string urlPrefix = 1;</code>
         */
        public Builder setUrlPrefix(
            String value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // A null value throws NullPointerException and leaves the field unchanged. To reset
            // the field, use clearUrlPrefix.
            Objects.requireNonNull(value);

            urlPrefix_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string urlPrefix = 1;</code>
         */
        public Builder clearUrlPrefix() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "19");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }

            // DEFAULT_INSTANCE's urlPrefix is the "" set by the no-argument constructor, so this
            // resets the field to the empty string.
            urlPrefix_ = getDefaultInstance().getUrlPrefix();
            onChanged();
            return this;
        }

        /**
         * <code>string urlPrefix = 1;</code>
         */
        public Builder setUrlPrefixBytes(
            ByteString value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 before storing them. This keeps the invariant
            // that getUrlPrefix can always decode the field.
            checkByteStringIsUtf8(value);

            urlPrefix_ = value;
            onChanged();
            return this;
        }

        /**
         * Same dual String and ByteString storage as urlPrefix_, for field 2.
         */
        public Object effectUrl_ = "";

        /**
         * <code>string effectUrl = 2;</code>
         */
        public String getEffectUrl() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "21");
            if (ref != PatchProxyResult.class) {
                return (String) ref;
            }
            Object ref2 = effectUrl_;
            if (!(ref2 instanceof String)) {
                ByteString bs =
                    (ByteString) ref2;
                String s = bs.toStringUtf8();
                effectUrl_ = s;
                return s;
            } else {
                return (String) ref2;
            }
        }

        /**
         * <code>string effectUrl = 2;</code>
         */
        public ByteString
        getEffectUrlBytes() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "22");
            if (ref != PatchProxyResult.class) {
                return (ByteString) ref;
            }
            Object ref2 = effectUrl_;
            if (ref2 instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref2);
                effectUrl_ = b;
                return b;
            } else {
                return (ByteString) ref2;
            }
        }

        /**
         * <code>string effectUrl = 2;</code>
         */
        public Builder setEffectUrl(
            String value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // A null value throws before the field or the change state is touched.
            Objects.requireNonNull(value);

            effectUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string effectUrl = 2;</code>
         */
        public Builder clearEffectUrl() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "24");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }

            effectUrl_ = getDefaultInstance().getEffectUrl();
            onChanged();
            return this;
        }

        /**
         * <code>string effectUrl = 2;</code>
         */
        public Builder setEffectUrlBytes(
            ByteString value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            Objects.requireNonNull(value);
            // Invalid UTF-8 is rejected here, so a bad value is never stored in the field.
            checkByteStringIsUtf8(value);

            effectUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * Same dual String and ByteString storage as urlPrefix_, for field 3.
         */
        public Object lineImgUrl_ = "";

        /**
         * <code>string lineImgUrl = 3;</code>
         */
        public String getLineImgUrl() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "26");
            if (ref != PatchProxyResult.class) {
                return (String) ref;
            }
            Object ref2 = lineImgUrl_;
            if (!(ref2 instanceof String)) {
                ByteString bs =
                    (ByteString) ref2;
                String s = bs.toStringUtf8();
                lineImgUrl_ = s;
                return s;
            } else {
                return (String) ref2;
            }
        }

        /**
         * <code>string lineImgUrl = 3;</code>
         */
        public ByteString
        getLineImgUrlBytes() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "27");
            if (ref != PatchProxyResult.class) {
                return (ByteString) ref;
            }
            Object ref2 = lineImgUrl_;
            if (ref2 instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref2);
                lineImgUrl_ = b;
                return b;
            } else {
                return (ByteString) ref2;
            }
        }

        /**
         * <code>string lineImgUrl = 3;</code>
         */
        public Builder setLineImgUrl(
            String value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            Objects.requireNonNull(value);

            lineImgUrl_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string lineImgUrl = 3;</code>
         */
        public Builder clearLineImgUrl() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "29");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }

            // Resets the field to "", the value the default instance holds.
            lineImgUrl_ = getDefaultInstance().getLineImgUrl();
            onChanged();
            return this;
        }

        /**
         * <code>string lineImgUrl = 3;</code>
         */
        public Builder setLineImgUrlBytes(
            ByteString value) {
            Object ref = PatchProxy.applyOneRefs(value, this, Builder.class, "30");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            lineImgUrl_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // The proto3 variant of the setter replaces the builder's whole unknown field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object ref = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "32");
            if (ref != PatchProxyResult.class) {
                return (Builder) ref;
            }
            // Adds to the existing unknown fields instead of replacing them. Where both sets hold
            // the same field number, the values are combined by UnknownFieldSet's merge rules.
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:ProtoHoneyLine)
    }

    // @@protoc_insertion_point(class_scope:ProtoHoneyLine)
    public static final ProtoHoneyLine DEFAULT_INSTANCE;

    static {
        // Created in the static initialiser, so newBuilder and getDefaultInstance can rely on it
        // being set before either is called.
        DEFAULT_INSTANCE = new ProtoHoneyLine();
    }

    public static ProtoHoneyLine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single shared parser. Every parseFrom overload and Builder.mergeFrom use it, and it
     * keeps no per-call state.
     */
    public static final Parser<ProtoHoneyLine>
        PARSER = new AbstractParser<ProtoHoneyLine>() {
        @Override
        public ProtoHoneyLine parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // patch lookup is keyed on the anonymous parser class itself
            Object ref = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (ref != PatchProxyResult.class) {
                return (ProtoHoneyLine) ref;
            }
            // Errors raised by the constructor already carry the partial message, so they pass
            // through without further wrapping.
            return new ProtoHoneyLine(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same PARSER instance that getParserForType returns.
     */
    public static Parser<ProtoHoneyLine> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoHoneyLine> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoHoneyLine getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
