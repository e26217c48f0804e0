/*
 * Models a message with three UTF-8 string fields: icon (field 1), title (field 2) and subtitle
 * (field 3). It converts that message between the protobuf wire format and Java objects. Bytes
 * reach the private parsing constructor through PARSER, and writeTo and getSerializedSize emit
 * non-empty fields plus any unknown fields kept from parsing. Builder holds mutable copies of the
 * three fields, and buildPartial hands them to a new message. In both classes each string field
 * holds either a String or a ByteString and is converted lazily when read. Many methods first
 * query PatchProxy with their own string key and return any result other than the
 * PatchProxyResult.class sentinel instead of running their own body.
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
import java.util.Objects;

/**
 * A message is created in one of three ways: by the parsing constructor through PARSER, by
 * Builder.buildPartial, or as DEFAULT_INSTANCE. After creation, code in this class only swaps each
 * field between its String and ByteString forms; it never changes the text.
 */
public final class ProtoClubRight extends
        GeneratedMessageV3 implements
        ProtoClubRightOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use ProtoClubRight.newBuilder() to construct.
    private ProtoClubRight(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to the empty string, the proto3 default. The parsing constructor calls this
     * first, so any field missing from the input reads as "". DEFAULT_INSTANCE is built with this
     * constructor too.
     */
    public ProtoClubRight() {
        icon_ = "";
        title_ = "";
        subtitle_ = "";
    }

    /**
     * The Builder's getDescriptor and getDescriptorForType return this same static value, and
     * hashCode mixes its hash into the message hash.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.M;
    }

    /**
     * Reads tag and value pairs until readTag returns 0 or the unknown-field reader returns false.
     * Each known tag is (field number << 3) | 2, where 2 is the length-delimited wire type, so
     * tags 10, 18 and 26 map to fields 1, 2 and 3.
     */
    private ProtoClubRight(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException here, before any input is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 when the input is exhausted, and that ends the message
                    // normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unlisted tags go into unknownFields so writeTo can write them back,
                        // including fields 1 to 3 sent with another wire type, such as tag 8
                        // (field 1 as a varint). A false return from the reader also ends the
                        // loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is 1 << 3 | 2. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on malformed UTF-8. If the tag repeats, the
                    // later value overwrites the earlier one, so the last occurrence wins.
                    case 10: {
                        String s = input.readStringRequireUtf8();

                        icon_ = s;
                        break;
                    }
                    // Tag 18 is 2 << 3 | 2, the title, read with the same UTF-8 check and
                    // last-wins rule.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        title_ = s;
                        break;
                    }
                    // Tag 26 is 3 << 3 | 2, the subtitle, handled the same way.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        subtitle_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so Builder.mergeFrom can
            // still merge the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped in the protobuf exception type and carries the same
            // partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so a partial message also carries the unknown
            // fields collected up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy is asked first, with this class and the key "1". Any result other than the
        // PatchProxyResult.class sentinel is returned as is, and the normal body is skipped. The
        // methods below open with the same check under their own keys.
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (GeneratedMessageV3.FieldAccessorTable) proxyResult;
        }
        return HisenseCommonProto.N
                .ensureFieldAccessorsInitialized(
                        ProtoClubRight.class, ProtoClubRight.Builder.class);
    }

    /**
     * Field numbers that hashCode mixes in. Each equals the tag read by the parsing constructor
     * shifted right by three, for example 10 >> 3 = 1.
     */
    public static final int ICON_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString for field 1. The accessors convert on demand and store
     * the result back, so the object's type can change after construction. Nothing in this class
     * stores null here. Because the field is volatile, a swap made by one thread is visible to
     * others. Both forms hold the same text, so a race only repeats a conversion.
     */
    public volatile Object icon_;

    /**
     * <code>string icon = 1;</code>
     * @return The icon.
     */
    @Override
    public String getIcon() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Returns the stored String directly. Otherwise it decodes the ByteString as UTF-8 and
        // stores the String back, so later calls skip the decoding.
        Object ref = icon_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            icon_ = s;
            return s;
        }
    }
    /**
     * <code>string icon = 1;</code>
     * @return The bytes for icon.
     */
    @Override
    public ByteString
    getIconBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // The reverse conversion: a String is encoded to UTF-8 once, and the ByteString replaces
        // it in the field. Calling this method from writeTo and getSerializedSize therefore leaves
        // icon_ as a ByteString before it is written or measured.
        Object ref = icon_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            icon_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    /**
     * Uses the same String/ByteString caching as icon_, for field 2. getTitle and getTitleBytes
     * follow getIcon and getIconBytes step for step.
     */
    public volatile Object title_;

    /**
     * <code>string title = 2;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Decodes a ByteString once and keeps the String for later calls, as getIcon does.
        Object ref = title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            title_ = s;
            return s;
        }
    }
    /**
     * <code>string title = 2;</code>
     * @return The bytes for title.
     */
    @Override
    public ByteString
    getTitleBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Encodes a String once and keeps the ByteString, which writeTo then writes directly.
        Object ref = title_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            title_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SUBTITLE_FIELD_NUMBER = 3;
    /**
     * Uses the same String/ByteString caching as icon_, for field 3.
     */
    public volatile Object subtitle_;

    /**
     * <code>string subtitle = 3;</code>
     * @return The subtitle.
     */
    @Override
    public String getSubtitle() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Same lazy decode as getIcon.
        Object ref = subtitle_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            subtitle_ = s;
            return s;
        }
    }
    /**
     * <code>string subtitle = 3;</code>
     * @return The bytes for subtitle.
     */
    @Override
    public ByteString
    getSubtitleBytes() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // Same lazy encode as getIconBytes.
        Object ref = subtitle_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            subtitle_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * A value of -1 means not yet checked, 1 means true and 0 means false. isInitialized tests no
     * field, so starting from -1 its first call records 1.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields equal to "" are skipped, since that is the proto3 default. A message with three
        // empty fields and no unknown fields writes zero bytes. Fields are written in number order
        // 1, 2, 3, so title "Hi" alone becomes the bytes 0x12, 0x02, 'H', 'i'.
        if (PatchProxy.applyVoidOneRefs(output, this, ProtoClubRight.class, "8")) {
            return;
        }
        // getIconBytes runs first, so the emptiness test looks at the encoded bytes and icon_ is
        // already a ByteString when writeString reads it.
        if (!getIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, icon_);
        }
        if (!getTitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, title_);
        }
        if (!getSubtitleBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, subtitle_);
        }
        // Unknown fields kept by the parsing constructor are written after the known ones, so
        // fields this class does not recognise survive a parse-then-write round trip.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // -1 means the size has not been computed yet. Once computed, the value is cached in
        // memoizedSize and reused. This works because the fields do not change their text after
        // construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Each non-empty string costs one tag byte, plus a varint length, plus its UTF-8 bytes.
        // For example, title "Hi" adds 1 + 1 + 2 = 4. Empty fields add nothing, which matches what
        // writeTo emits.
        if (!getIconBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, icon_);
        }
        if (!getTitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, title_);
        }
        if (!getSubtitleBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, subtitle_);
        }
        // Unknown fields add their own encoded size, which covers what writeTo appends at the end.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, ProtoClubRight.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // An object that is not a ProtoClubRight is handed to the superclass comparison.
        if (!(obj instanceof ProtoClubRight)) {
            return super.equals(obj);
        }
        ProtoClubRight other = (ProtoClubRight) obj;

        // Fields are compared as decoded Strings, so a message holding a ByteString still equals
        // one holding the same text as a String. As a side effect, each compared field may switch
        // to its String form.
        if (!getIcon()
                .equals(other.getIcon())) return false;
        if (!getTitle()
                .equals(other.getTitle())) return false;
        if (!getSubtitle()
                .equals(other.getSubtitle())) return false;
        // Two messages with equal known fields but different unknown fields are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // 0 means not yet computed, so a message whose hash happens to be 0 recomputes it on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes in the descriptor hash, then each field's number and String hash, then the unknown
        // fields, using fixed multipliers 19, 37, 53 and 29. Because it uses the decoded Strings,
        // messages that are equal under equals get the same hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ICON_FIELD_NUMBER;
        hash = (53 * hash) + getIcon().hashCode();
        hash = (37 * hash) + TITLE_FIELD_NUMBER;
        hash = (53 * hash) + getTitle().hashCode();
        hash = (37 * hash) + SUBTITLE_FIELD_NUMBER;
        hash = (53 * hash) + getSubtitle().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ProtoClubRight parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoClubRight.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        // Each parseFrom overload passes its input, and the registry if one is given, to PARSER.
        // PARSER builds the message through the parsing constructor, and malformed input throws
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    public static ProtoClubRight parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoClubRight.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoClubRight parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoClubRight.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoClubRight parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoClubRight.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoClubRight parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, ProtoClubRight.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static ProtoClubRight parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ProtoClubRight.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoClubRight parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        // The InputStream variants go through parseWithIOException, so a failure in the stream
        // itself reaches the caller as an IOException rather than the protobuf exception type.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ProtoClubRight parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProtoClubRight parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        // Reads a varint length prefix first and parses only that many bytes. This lets several
        // messages sit back to back in one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static ProtoClubRight parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static ProtoClubRight parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, ProtoClubRight.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        // Parsing starts at the stream's current position and reads up to the end of its input.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static ProtoClubRight parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, ProtoClubRight.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight) proxyResult;
        }
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight.Builder) proxyResult;
        }
        // Returns a fresh, empty builder; it does not copy this message's fields. Use toBuilder to
        // get a builder seeded with them.
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, ProtoClubRight.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight.Builder) proxyResult;
        }
        // Goes through the default-instance branch of toBuilder, so the caller gets a new, empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(ProtoClubRight prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, ProtoClubRight.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight.Builder) proxyResult;
        }
        // Copies only the prototype's non-empty fields and its unknown fields into the new
        // builder, following the Builder.mergeFrom rule.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.class, "27");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight.Builder) proxyResult;
        }
        // The default instance has only empty fields, so merging it would add nothing. A plain new
        // Builder is returned instead.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, ProtoClubRight.class, "28");
        if (proxyResult != PatchProxyResult.class) {
            return (ProtoClubRight.Builder) proxyResult;
        }
        // The parent passed in is handed to the superclass, which the builder's onChanged calls
        // report to.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * The mutable counterpart of the message. It holds the same three String/ByteString fields,
     * each starting at "". Setters reject null, and the setXBytes methods reject bytes that are
     * not valid UTF-8. buildPartial copies the current values into a new message, so the builder
     * can still be used and changed afterwards.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ProtoClubRightOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.M;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.N
                    .ensureFieldAccessorsInitialized(
                            ProtoClubRight.class, ProtoClubRight.Builder.class);
        }

        // Construct using com.zalmevik.ktv.duet.proto.common.ProtoClubRight.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, ProtoClubRight.Builder.class, "2")) {
                return;
            }
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // super.clear() resets the state held by the superclass; the three fields are set back
            // to their default "" here.
            super.clear();
            icon_ = "";

            title_ = "";

            subtitle_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Returns the same value as the outer class's getDescriptor.
            return HisenseCommonProto.M;
        }

        @Override
        public ProtoClubRight getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight) proxyResult;
            }
            return ProtoClubRight.getDefaultInstance();
        }

        @Override
        public ProtoClubRight build() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight) proxyResult;
            }
            // isInitialized on the new message tests no field. With its memo at the starting -1,
            // it returns true, so the exception branch is not reached.
            ProtoClubRight result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoClubRight buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight) proxyResult;
            }
            // Field references are copied in whatever form they have, String or ByteString, so no
            // conversion happens here. Both forms are immutable, so later setter calls on this
            // builder do not affect the built message. onBuilt runs only after the copy is done.
            ProtoClubRight result = new ProtoClubRight(this);
            result.icon_ = icon_;
            result.title_ = title_;
            result.subtitle_ = subtitle_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoClubRight.Builder.class, "8");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // setField, clearField and clearOneof only add the PatchProxy check in front of the
            // superclass's reflective behaviour.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object proxyResult = PatchProxy.applyOneRefs(field, this, ProtoClubRight.Builder.class, "9");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object proxyResult = PatchProxy.applyOneRefs(oneof, this, ProtoClubRight.Builder.class, "10");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // Unlike the other methods, this PatchProxy call is guarded by PatchProxy.isSupport,
            // and the int index is autoboxed so it can be passed as a reference.
            if (PatchProxy.isSupport(ProtoClubRight.Builder.class)) {
                Object proxyResult = PatchProxy.applyThreeRefs(field, index, value, this, ProtoClubRight.Builder.class, "11");
                if (proxyResult != PatchProxyResult.class) {
                    return (ProtoClubRight.Builder) proxyResult;
                }
            }
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object proxyResult = PatchProxy.applyTwoRefs(field, value, this, ProtoClubRight.Builder.class, "12");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoClubRight.Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // A ProtoClubRight goes to the typed merge below. Any other message type is merged by
            // the superclass's reflective path.
            if (other instanceof ProtoClubRight) {
                return mergeFrom((ProtoClubRight)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ProtoClubRight other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, ProtoClubRight.Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // Merging the default instance returns at once without calling onChanged, since it
            // would change nothing.
            if (other == ProtoClubRight.getDefaultInstance()) return this;
            // Only non-empty fields overwrite this builder's fields, so a merge can never clear
            // one. If the builder's title is "A", another message's title "" leaves it as "A",
            // while "B" replaces it.
            if (!other.getIcon().isEmpty()) {
                // getIcon has just cached its decoded String in other.icon_, so the reference
                // copied here is normally that String.
                icon_ = other.icon_;
                onChanged();
            }
            if (!other.getTitle().isEmpty()) {
                title_ = other.title_;
                onChanged();
            }
            if (!other.getSubtitle().isEmpty()) {
                subtitle_ = other.subtitle_;
                onChanged();
            }
            // Unknown fields are merged into this builder's set rather than replacing it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is tested, so a builder always reports itself ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, ProtoClubRight.Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // Parses a whole message with PARSER, then merges it using the non-empty-only rule of
            // mergeFrom(ProtoClubRight).
            ProtoClubRight parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partial message is taken from the exception. The finally
                // block merges it before the exception is rethrown, so a failed call can leave
                // this builder partly updated.
                parsedMessage = (ProtoClubRight) e.getUnfinishedMessage();
                // unwrapIOException lets an underlying stream IOException reach the caller in
                // place of the protobuf wrapper.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds a String or a ByteString for field 1, like the message field, starting at "".
         */
        public Object icon_ = "";
        /**
         * <code>string icon = 1;</code>
         * @return The icon.
         */
        public String getIcon() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = icon_;
            // A ByteString, such as one set through setIconBytes, is decoded once and replaced by
            // its String.
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                icon_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string icon = 1;</code>
         * @return The bytes for icon.
         */
        public ByteString
        getIconBytes() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            // A String is encoded once and replaced by the resulting ByteString.
            Object ref = icon_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                icon_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string icon = 1;</code>
         * @param value The icon to set.
         * @return This builder for chaining.
         */
        public Builder setIcon(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // A null value throws before the field changes, so the field is never null.
            if (value == null) {
                throw new NullPointerException();
            }

            icon_ = value;
            // onChanged is how any parent builder learns of the change.
            onChanged();
            return this;
        }
        /**
         * <code>string icon = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearIcon() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }

            // The default instance's icon is "", from its no-arg constructor. This resets the
            // field to empty, which writeTo then omits.
            icon_ = getDefaultInstance().getIcon();
            onChanged();
            return this;
        }
        /**
         * <code>string icon = 1;</code>
         * @param value The bytes for icon to set.
         * @return This builder for chaining.
         */
        public Builder setIconBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Malformed UTF-8 is rejected here, before the field is touched, so the later decode
            // in getIcon only ever sees checked bytes.
            checkByteStringIsUtf8(value);

            icon_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString for field 2. The title methods below follow the icon ones
         * step for step.
         */
        public Object title_ = "";
        /**
         * <code>string title = 2;</code>
         * @return The title.
         */
        public String getTitle() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = title_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                title_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string title = 2;</code>
         * @return The bytes for title.
         */
        public ByteString
        getTitleBytes() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = title_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string title = 2;</code>
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // Null is rejected before the field changes.
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string title = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }

            // Resets the title to the default instance's "".
            title_ = getDefaultInstance().getTitle();
            onChanged();
            return this;
        }
        /**
         * <code>string title = 2;</code>
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Applies the same UTF-8 check as setIconBytes before storing the bytes.
            checkByteStringIsUtf8(value);

            title_ = value;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString for field 3. The subtitle methods below follow the icon
         * ones step for step.
         */
        public Object subtitle_ = "";
        /**
         * <code>string subtitle = 3;</code>
         * @return The subtitle.
         */
        public String getSubtitle() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = subtitle_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                subtitle_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string subtitle = 3;</code>
         * @return The bytes for subtitle.
         */
        public ByteString
        getSubtitleBytes() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = subtitle_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                subtitle_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string subtitle = 3;</code>
         * @param value The subtitle to set.
         * @return This builder for chaining.
         */
        public Builder setSubtitle(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // Null is rejected before the field changes.
            if (value == null) {
                throw new NullPointerException();
            }

            subtitle_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string subtitle = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearSubtitle() {
            Object proxyResult = PatchProxy.apply(null, this, ProtoClubRight.Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }

            // Resets the subtitle to the default instance's "".
            subtitle_ = getDefaultInstance().getSubtitle();
            onChanged();
            return this;
        }
        /**
         * <code>string subtitle = 3;</code>
         * @param value The bytes for subtitle to set.
         * @return This builder for chaining.
         */
        public Builder setSubtitleBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, ProtoClubRight.Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Applies the same UTF-8 check as setIconBytes before storing the bytes.
            checkByteStringIsUtf8(value);

            subtitle_ = value;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoClubRight.Builder.class, "31");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // Delegates to the superclass's proto3 variant of the setter rather than the plain
            // one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, ProtoClubRight.Builder.class, "32");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight.Builder) proxyResult;
            }
            // mergeFrom(ProtoClubRight) reaches this method through this.mergeUnknownFields, so
            // that merge also passes through this override's PatchProxy check.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Built once in the static block with all fields "". newBuilder, toBuilder, the clear methods
     * and mergeFrom read from it or compare against it. The identity checks work because
     * getDefaultInstance always returns this one object.
     */
    public static final ProtoClubRight DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoClubRight();
    }

    public static ProtoClubRight getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser used by every parseFrom overload and by Builder.mergeFrom.
     */
    public static final Parser<ProtoClubRight>
            PARSER = new AbstractParser<ProtoClubRight>() {
        @Override
        public ProtoClubRight parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // the patch key is this anonymous parser class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ProtoClubRight) proxyResult;
            }
            // All tag reading happens in the private parsing constructor, so a failure there
            // carries the partial message on its exception.
            return new ProtoClubRight(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared PARSER as getParserForType.
     */
    public static Parser<ProtoClubRight> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoClubRight> getParserForType() {
        return PARSER;
    }

    @Override
    public ProtoClubRight getDefaultInstanceForType() {
        // Returns the same object as getDefaultInstance and the Builder's
        // getDefaultInstanceForType.
        return DEFAULT_INSTANCE;
    }

}
