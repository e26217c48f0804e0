/*
 * Defines a three-field protobuf message (the strings skuId and icon and the flag showBtn)
 * together with its Builder, and handles wire parsing, serialization, equality and hashing for it.
 * Bytes come in through the static parseFrom and parseDelimitedFrom methods, which pass them to
 * PARSER; its parsePartialFrom runs the private stream constructor, which reads tags into the
 * fields. writeTo and getSerializedSize go the other way and leave out empty strings and false. A
 * new value is made with newBuilder or toBuilder, changed through the Builder's setters or
 * mergeFrom, and then copied into a fresh message by buildPartial. Many methods first ask
 * PatchProxy for a result and return it when it is not the PatchProxyResult.class sentinel; only
 * otherwise do they run their own body.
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
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Immutable once built, apart from the lazily swapped string caches and the memoized size, hash
 * and initialization values, which are filled in on first use.
 */
public  final class QuickReturnGiftConfig extends
        GeneratedMessageV3 implements
        QuickReturnGiftConfigOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use QuickReturnGiftConfig.newBuilder() to construct.
    private QuickReturnGiftConfig(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the unknown fields from the builder, so buildPartial only has
        // to copy the three declared fields.
        super(builder);
    }
    /**
     * Sets the proto3 defaults, which are two empty strings and false. DEFAULT_INSTANCE uses this
     * constructor, and the stream constructor calls it first so that any field missing from the
     * input keeps its default.
     */
    public QuickReturnGiftConfig() {
        skuId_ = "";
        icon_ = "";
        showBtn_ = false;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until the end of the input or an end-group tag. A field that appears more than
     * once ends up with its last value, because each case overwrites the field.
     */
    private QuickReturnGiftConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry throws NullPointerException here, before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 when the input is used up, and that is the only normal way out
                // of the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not known to this message are kept in unknownFields so that writeTo
                        // can emit them again. A false result means an end-group tag was read, and
                        // that stops the parse.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // A tag is the field number shifted left by three, OR'd with the wire type: (1
                    // << 3) | 2 = 10 for the length-delimited skuId. Icon is (2 << 3) | 2 = 18.
                    case 10: {

                        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                        // that are not valid UTF-8, so a stored string is always well formed.
                        skuId_ = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {

                        icon_ = input.readStringRequireUtf8();
                        break;
                    }
                    // (3 << 3) | 0 = 24, which is field 3 with the varint wire type used for bool.
                    case 24: {

                        showBtn_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so that Builder.mergeFrom can still merge a
            // partially read message.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so callers of this constructor see only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even the unfinished message attached to an
            // exception has a built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseKlinkMsgProto.c4;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // When PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel,
        // that value is cast and returned in place of the normal result. The later methods follow
        // the same pattern, with the string key telling each call site apart.
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        return HisenseKlinkMsgProto.d4
                .ensureFieldAccessorsInitialized(
                        QuickReturnGiftConfig.class, QuickReturnGiftConfig.Builder.class);
    }

    public static final int SKU_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts the value to the form it
     * needs and stores the result back, so converting again returns the cached form. A parsed
     * message starts with a String, because the parse used readStringRequireUtf8.
     */
    public volatile Object skuId_;
    /**
     * <pre>
     *礼物id
     * </pre>
     *
     * <code>string skuId = 1;</code>
     */
    public String getSkuId() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // If a ByteString is stored, decodes it once and replaces the field with the String, so
        // later calls return the same String object.
        Object ref = skuId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            skuId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *礼物id
     * </pre>
     *
     * <code>string skuId = 1;</code>
     */
    public ByteString
    getSkuIdBytes() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
        // The mirror of getSkuId. It encodes a stored String as UTF-8 and caches the ByteString,
        // which is the form writeTo and getSerializedSize pass to the library.
        Object ref = skuId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            skuId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ICON_FIELD_NUMBER = 2;
    /**
     * Same dual String/ByteString storage and caching as skuId_, used by getIcon and getIconBytes.
     */
    public volatile Object icon_;
    /**
     * <pre>
     *礼物icon
     * </pre>
     *
     * <code>string icon = 2;</code>
     */
    public String getIcon() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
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
     * <pre>
     *礼物icon
     * </pre>
     *
     * <code>string icon = 2;</code>
     */
    public ByteString
    getIconBytes() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (ByteString) proxyResult;
        }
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

    public static final int SHOW_BTN_FIELD_NUMBER = 3;
    /**
     * A plain boolean with no conversion; false is both the default and the value that is never
     * written to the wire.
     */
    public boolean showBtn_;
    /**
     * <pre>
     *是否需要展示
     * </pre>
     */
    public boolean getShowBtn() {
        return showBtn_;
    }

    /**
     * A value of -1 means not yet computed, 1 means initialized and 0 means not initialized. This
     * message has no required fields, so the check below only ever records 1.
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

        // The first call stores 1, and every later call returns from the first branch.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, QuickReturnGiftConfig.class, "6")) {
            return;
        }
        // Fields are written in field-number order, and empty strings and false are skipped, as
        // proto3 requires. Calling getSkuIdBytes first also swaps the cached value to a
        // ByteString, which writeString then writes without encoding it again.
        if (!getSkuIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, skuId_);
        }
        if (!getIconBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, icon_);
        }
        if (showBtn_ != false) {
            output.writeBool(3, showBtn_);
        }
        // Unknown fields kept from parsing go last, so a value parsed and written again keeps
        // fields this class does not know about.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first computation. The message cannot change after it is
        // built, so the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: skuId "a", icon empty and showBtn true give 3 bytes for field 1 (tag, length,
        // one byte), nothing for field 2 and 2 bytes for field 3, a total of 5, matching what
        // writeTo emits: 0A 01 61 18 01.
        if (!getSkuIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, skuId_);
        }
        if (!getIconBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, icon_);
        }
        if (showBtn_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(3, showBtn_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, QuickReturnGiftConfig.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (Boolean) proxyResult;
        }
        // Same reference: the message is equal to itself without comparing any fields.
        if (obj == this) {
            return true;
        }
        // Any other type goes to the base class comparison instead of returning false straight
        // away.
        if (!(obj instanceof QuickReturnGiftConfig)) {
            return super.equals(obj);
        }
        QuickReturnGiftConfig other = (QuickReturnGiftConfig) obj;

        // Compares decoded Strings, so a message holding a ByteString equals one holding the same
        // text as a String. Unknown fields must match as well.
        return ((getSkuId()
                .equals(other.getSkuId()))
                && (getIcon()
                .equals(other.getIcon()))
                && (getShowBtn()
                == other.getShowBtn()))
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // A hash of 0 is read as not yet computed, so a message whose hash happens to be 0
        // computes it again on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its number and then its value, with different multipliers, so equal
        // values in different fields change the hash differently. The descriptor's hash ties the
        // result to the message type.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SKU_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSkuId().hashCode();
        hash = (37 * hash) + ICON_FIELD_NUMBER;
        hash = (53 * hash) + getIcon().hashCode();
        hash = (37 * hash) + SHOW_BTN_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getShowBtn());
        // Unknown fields are included to stay consistent with equals, which compares them too.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static QuickReturnGiftConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, QuickReturnGiftConfig.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        // PARSER.parseFrom parses the bytes and then checks initialization; for this message that
        // check always passes.
        return PARSER.parseFrom(data);
    }
    public static QuickReturnGiftConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuickReturnGiftConfig.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QuickReturnGiftConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, QuickReturnGiftConfig.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static QuickReturnGiftConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuickReturnGiftConfig.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QuickReturnGiftConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, QuickReturnGiftConfig.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return PARSER.parseFrom(data);
    }
    public static QuickReturnGiftConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, QuickReturnGiftConfig.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QuickReturnGiftConfig parseFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, QuickReturnGiftConfig.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        // parseWithIOException rethrows the underlying IOException of a stream failure instead of
        // the protobuf wrapper.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static QuickReturnGiftConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuickReturnGiftConfig.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static QuickReturnGiftConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, QuickReturnGiftConfig.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        // Reads a varint length prefix before the message bytes, so several messages can be read
        // one after another from one stream. The library returns null when the stream is already
        // at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static QuickReturnGiftConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuickReturnGiftConfig.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static QuickReturnGiftConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, QuickReturnGiftConfig.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static QuickReturnGiftConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, QuickReturnGiftConfig.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (QuickReturnGiftConfig) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, QuickReturnGiftConfig.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Starts from the default instance, so toBuilder takes its fast path and returns an empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(QuickReturnGiftConfig prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, QuickReturnGiftConfig.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // Merge rules apply here: empty strings and false in the prototype leave the new builder
        // at its defaults, which are the same values anyway.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, QuickReturnGiftConfig.class, "25");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The default instance gets an empty Builder without a merge, because there is nothing to
        // copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, QuickReturnGiftConfig.class, "26");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        // The parent lets a builder nested in an enclosing builder report changes upward through
        // onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Mutable copy of the three fields. The fields use the same String or ByteString scheme as the
     * message, and buildPartial copies the current objects into the new message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            QuickReturnGiftConfigOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseKlinkMsgProto.c4;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseKlinkMsgProto.d4
                    .ensureFieldAccessorsInitialized(
                            QuickReturnGiftConfig.class, Builder.class);
        }

        /**
         * A builder with no parent, used by toBuilder and so by both newBuilder methods.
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
            // super.clear resets the unknown fields; the three declared fields are then set back
            // to the proto3 defaults.
            super.clear();
            skuId_ = "";

            icon_ = "";

            showBtn_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.c4;
        }

        @Override
        public QuickReturnGiftConfig getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) proxyResult;
            }
            return QuickReturnGiftConfig.getDefaultInstance();
        }

        @Override
        public QuickReturnGiftConfig build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) proxyResult;
            }
            // buildPartial gives a fresh result whose memo is -1, so isInitialized stores 1 and
            // returns true for this message type.
            QuickReturnGiftConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public QuickReturnGiftConfig buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) proxyResult;
            }
            // The message constructor takes the unknown fields from the builder. onBuilt then
            // tells the base class that a message was produced from this builder.
            QuickReturnGiftConfig result = new QuickReturnGiftConfig(this);
            result.skuId_ = skuId_;
            result.icon_ = icon_;
            result.showBtn_ = showBtn_;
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
            // Asks the proxy only when isSupport reports true for Builder; otherwise it goes
            // straight to the base implementation. The int index is boxed for the call.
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
            // A message of this exact type takes the field-by-field merge below; any other Message
            // goes through the base class's descriptor-driven merge.
            if (other instanceof QuickReturnGiftConfig) {
                return mergeFrom((QuickReturnGiftConfig)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(QuickReturnGiftConfig other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, so the method returns without calling
            // onChanged.
            if (other == QuickReturnGiftConfig.getDefaultInstance()) {
                return this;
            }
            // Proto3 merge: only non-default values overwrite. If this builder holds skuId "x" and
            // other holds "", the result keeps "x"; if other holds "y", the result is "y". The
            // cached object is copied as is, in whichever form it holds.
            if (!other.getSkuId().isEmpty()) {
                skuId_ = other.skuId_;
                onChanged();
            }
            if (!other.getIcon().isEmpty()) {
                icon_ = other.icon_;
                onChanged();
            }
            // A false in other cannot reset a true already set here, because false counts as
            // absent.
            if (other.getShowBtn() != false) {
                setShowBtn(other.getShowBtn());
            }
            // Unknown fields are merged in, not replaced, so both sets survive.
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
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Parses into a temporary message and merges it in. On failure, the fields read before
            // the error are still merged in the finally block before the exception goes up.
            QuickReturnGiftConfig parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the original IOException if one caused the failure;
                // otherwise it rethrows this exception itself.
                parsedMessage = (QuickReturnGiftConfig) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage stays null only if parsing failed before any message object was
                // attached to the exception.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty String; the getters below convert it lazily, the same way the
         * message fields are converted.
         */
        public Object skuId_ = "";
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>string skuId = 1;</code>
         */
        public String getSkuId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "16");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = skuId_;
            // The branches are in the opposite order to the message's getter, with the same
            // result: a ByteString is decoded once and cached as a String.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                skuId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>string skuId = 1;</code>
         */
        public ByteString
        getSkuIdBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
            Object ref = skuId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                skuId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>string skuId = 1;</code>
         */
        public Builder setSkuId(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Null is rejected because the field stands for absence with the empty string, never
            // with null.
            if (value == null) {
                throw new NullPointerException();
            }

            skuId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>string skuId = 1;</code>
         */
        public Builder clearSkuId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // The default instance's skuId is the empty String, so this stores "" without
            // converting anything.
            skuId_ = getDefaultInstance().getSkuId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *礼物id
         * </pre>
         *
         * <code>string skuId = 1;</code>
         */
        public Builder setSkuIdBytes(
                ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, which keeps the
            // same rule the parser enforces with readStringRequireUtf8.
            checkByteStringIsUtf8(value);

            skuId_ = value;
            onChanged();
            return this;
        }

        /**
         * Same dual String/ByteString scheme as skuId_, with the same null and UTF-8 checks in its
         * setters.
         */
        public Object icon_ = "";
        /**
         * <pre>
         *礼物icon
         * </pre>
         *
         * <code>string icon = 2;</code>
         */
        public String getIcon() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = icon_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                icon_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *礼物icon
         * </pre>
         *
         * <code>string icon = 2;</code>
         */
        public ByteString
        getIconBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (ByteString) proxyResult;
            }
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
         * <pre>
         *礼物icon
         * </pre>
         *
         * <code>string icon = 2;</code>
         */
        public Builder setIcon(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }

            icon_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *礼物icon
         * </pre>
         *
         * <code>string icon = 2;</code>
         */
        public Builder clearIcon() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            icon_ = getDefaultInstance().getIcon();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *礼物icon
         * </pre>
         *
         * <code>string icon = 2;</code>
         */
        public Builder setIconBytes(
                ByteString value) {

            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            icon_ = value;
            onChanged();
            return this;
        }

        /**
         * Java's default of false equals the proto3 default, so no initializer is needed.
         */
        public boolean showBtn_ ;
        /**
         * <pre>
         *是否需要展示
         * </pre>
         */
        public boolean getShowBtn() {
            return showBtn_;
        }
        /**
         * <pre>
         *是否需要展示
         * </pre>
         */
        public Builder setShowBtn(boolean value) {
            // The same guarded proxy check as setRepeatedField: the boolean is boxed for the call
            // only when isSupport reports true.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "26");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            showBtn_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *是否需要展示
         * </pre>
         */
        public Builder clearShowBtn() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "27");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            showBtn_ = false;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // setUnknownFieldsProto3 replaces the whole unknown-field set, while
            // mergeUnknownFields below combines the two sets.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Created in the static block below, before PARSER is assigned. The no-argument constructor
     * needs neither PARSER nor any builder, so this order works.
     */
    public static final QuickReturnGiftConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new QuickReturnGiftConfig();
    }

    public static QuickReturnGiftConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom and parseDelimitedFrom path, as well as Builder.mergeFrom, comes down to
     * parsePartialFrom on this object.
     */
    public static final Parser<QuickReturnGiftConfig>
            PARSER = new AbstractParser<QuickReturnGiftConfig>() {
        @Override
        public QuickReturnGiftConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {

            // The patch key is this parser's own class
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (QuickReturnGiftConfig) proxyResult;
            }
            // Returns the message without an initialization check; the public parseFrom wrappers
            // that run through the library parser add that check.
            return new QuickReturnGiftConfig(input, extensionRegistry);
        }
    };

    /**
     * Returns the same shared PARSER instance on every call, as does getParserForType.
     */
    public static Parser<QuickReturnGiftConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<QuickReturnGiftConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public QuickReturnGiftConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
