/*
 * Represents a user medal record with five fields: a 64-bit id, a URL string, an integer width and
 * height, and a flag that marks the medal as not clickable. It reads and writes these fields in
 * the protocol buffer wire format. Bytes go through PARSER into the stream constructor, which
 * fills the fields and keeps any fields it does not recognise, and writeTo and getSerializedSize
 * turn the values back into bytes. The nested Builder holds mutable copies of the same fields, and
 * buildPartial copies them into a new message. Nearly every method first calls PatchProxy, and any
 * result other than the PatchProxyResult.class sentinel is returned instead of running the normal
 * body.
 */
package com.zalmevik.ktv.duet.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * <pre>
 * 用户徽章对象
 * </pre>
 */
public final class UserHonorMedal extends
        GeneratedMessageV3 implements
        UserHonorMedalOrBuilder {
    public static final long serialVersionUID = 0L;

    // Use UserHonorMedal.newBuilder() to construct.
    private UserHonorMedal(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this. The superclass takes the builder's unknown fields,
        // and buildPartial then copies the five field values one by one.
        super(builder);
    }

    /**
     * Sets every field to its proto3 default: zero, the empty string or false. DEFAULT_INSTANCE is
     * made with this constructor, and the parsing constructor calls it first so that fields
     * missing from the input keep these values.
     */
    public UserHonorMedal() {
        id_ = 0L;
        url_ = "";
        width_ = 0;
        height_ = 0;
        disableClick_ = false;
    }

    /**
     * Holds fields that were read from the wire but match no known tag. writeTo writes them back
     * out, and equals and hashCode include them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags one at a time until the end of input and fills the fields as it goes. When a
     * field number appears more than once, the last value wins, because each case simply assigns
     * to the field.
     */
    private UserHonorMedal(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        // Fails at once on a null registry. The registry is only passed on to
        // parseUnknownFieldProto3.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three, combined with the wire type.
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 (1 << 3) with wire type 0, a varint.
                    case 8: {

                        id_ = input.readInt64();
                        break;
                    }
                    // Tag 18 is field 2 (2 << 3 = 16, plus 2) with wire type 2, which is
                    // length-delimited.
                    case 18: {
                        // Throws InvalidProtocolBufferException if the bytes are not valid UTF-8.
                        // This means url_ never holds a malformed string that came from parsing.
                        String s = input.readStringRequireUtf8();

                        url_ = s;
                        break;
                    }
                    // Tag 24 is field 3 (3 << 3) as a varint.
                    case 24: {

                        width_ = input.readInt32();
                        break;
                    }
                    // Tag 32 is field 4 (4 << 3) as a varint.
                    case 32: {

                        height_ = input.readInt32();
                        break;
                    }
                    // Tag 40 is field 5 (5 << 3) as a varint, and any non-zero value reads as
                    // true.
                    case 40: {

                        disableClick_ = input.readBool();
                        break;
                    }
                    // Any other tag lands here, including a known field number sent with the wrong
                    // wire type. For example, field 1 sent as tag 9 (fixed64) is stored as an
                    // unknown field and does not set id_.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            // parseUnknownFieldProto3 returns false for an end-group tag, and that
                            // stops the loop without an error.
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the half-filled message to the exception, so callers can get back the
            // fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped in the protocol buffer exception type, so callers
            // handle a single exception type.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the partial message passed along with an
            // exception also carries the unknown fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the static field e of the outer proto class. hashCode mixes its hash into every
     * result.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return HisenseCommonProto.e;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The same check opens most methods below. If the proxy returns anything other than the
        // PatchProxyResult.class sentinel, that value is cast and returned, and the normal body is
        // skipped.
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (FieldAccessorTable) proxyResult;
        }
        // Ties the reflective accessors to this class and its Builder. Reflective calls such as
        // setField on the Builder depend on this table.
        return HisenseCommonProto.f
                .ensureFieldAccessorsInitialized(
                        UserHonorMedal.class, UserHonorMedal.Builder.class);
    }

    public static final int ID_FIELD_NUMBER = 1;
    /**
     * A public, non-final field. buildPartial and the parsing constructor assign it directly after
     * construction.
     */
    public long id_;

    /**
     * <pre>
     * 徽章id
     * </pre>
     *
     * <code>int64 id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public long getId() {
        return id_;
    }

    public static final int URL_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString. getUrl and getUrlBytes convert between the two and
     * store the converted form back, so each conversion happens at most once until the form is
     * needed the other way. The field is volatile so that other threads see the cached form once
     * it is written.
     */
    public volatile Object url_;

    /**
     * <pre>
     * 徽章地址
     * </pre>
     *
     * <code>string url = 2;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Reads the field once into a local, so that the type check and the cast apply to the same
        // object even if another thread swaps the cached form in between.
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // Replaces the bytes with the decoded String, so later getUrl calls skip decoding.
            url_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 徽章地址
     * </pre>
     *
     * <code>string url = 2;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public com.google.protobuf.ByteString
    getUrlBytes() {
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) proxyResult;
        }
        // The reverse of getUrl: a String is encoded to UTF-8 once and the bytes are kept.
        // writeTo, getSerializedSize and equals all reach this conversion, through getUrlBytes or
        // getUrl.
        Object ref = url_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            url_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int WIDTH_FIELD_NUMBER = 3;
    /**
     * An int32 field. A negative value still encodes as a ten-byte varint on the wire.
     */
    public int width_;

    /**
     * <pre>
     * 徽章宽度
     * </pre>
     *
     * <code>int32 width = 3;</code>
     *
     * @return The width.
     */
    @Override
    public int getWidth() {
        return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 4;
    /**
     * Same encoding rules as width_. Zero is never written.
     */
    public int height_;

    /**
     * <pre>
     * 徽章高度
     * </pre>
     *
     * <code>int32 height = 4;</code>
     *
     * @return The height.
     */
    @Override
    public int getHeight() {
        return height_;
    }

    public static final int DISABLE_CLICK_FIELD_NUMBER = 5;
    /**
     * True means clicks are disabled. False is the default and is never written.
     */
    public boolean disableClick_;

    /**
     * <pre>
     * 是否允许点击 , false 允许点击; true 不允许点击
     * </pre>
     *
     * <code>bool disable_click = 5;</code>
     *
     * @return The disableClick.
     */
    @Override
    public boolean getDisableClick() {
        return disableClick_;
    }

    /**
     * Starts at -1, meaning not yet checked. isInitialized stores 1 here the first time it runs.
     */
    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // The message has no required fields and no nested messages, so once past the cached
        // states the answer is always true.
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

    /**
     * Writes fields in ascending field-number order and skips any field that holds its default. A
     * message with every field at its default and no unknown fields writes zero bytes.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws java.io.IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, UserHonorMedal.class, "4")) {
            return;
        }
        if (id_ != 0L) {
            output.writeInt64(1, id_);
        }
        // The emptiness test goes through getUrlBytes, so url_ holds the ByteString form by the
        // time writeString reads it.
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, url_);
        }
        if (width_ != 0) {
            output.writeInt32(3, width_);
        }
        if (height_ != 0) {
            output.writeInt32(4, height_);
        }
        // Only true is ever written. False matches the default, so it is left off the wire.
        if (disableClick_ != false) {
            output.writeBool(5, disableClick_);
        }
        // Unknown fields go last, after all known fields, so data kept from parsing is passed
        // through unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * Its result must match the number of bytes writeTo produces. The same skip-default tests are
     * used here for that reason.
     */
    @Override
    public int getSerializedSize() {
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "5");
        int size;
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedSize is -1 until the first full computation. After that the cached total is
        // returned.
        size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: id_ = 5 costs one tag byte plus one varint byte, for 2 bytes in total. A
        // negative id_ takes eleven bytes, because the varint runs to ten.
        if (id_ != 0L) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt64Size(1, id_);
        }
        if (!getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, url_);
        }
        // Example: width_ = 300 costs one tag byte plus a two-byte varint, for 3 bytes in total.
        if (width_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(3, width_);
        }
        if (height_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(4, height_);
        }
        if (disableClick_ != false) {
            size += com.google.protobuf.CodedOutputStream
                    .computeBoolSize(5, disableClick_);
        }
        size += unknownFields.getSerializedSize();
        // Cached for later calls. A field assigned directly after this point does not update the
        // cached value.
        memoizedSize = size;
        return size;
    }

    /**
     * Compares all five fields and the unknown fields by value. Comparing the URLs through getUrl
     * decodes url_ to a String on both sides when needed.
     */
    @Override
    public boolean equals(final Object obj) {
        Object proxyResult = PatchProxy.applyOneRefs(obj, this, UserHonorMedal.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (boolean) proxyResult;
        }
        if (obj == this) {
            return true;
        }
        // For other objects, the superclass's general message comparison decides the result.
        if (!(obj instanceof UserHonorMedal)) {
            return super.equals(obj);
        }
        UserHonorMedal other = (UserHonorMedal) obj;

        if (getId()
                != other.getId()) return false;
        if (!getUrl()
                .equals(other.getUrl())) return false;
        if (getWidth()
                != other.getWidth()) return false;
        if (getHeight()
                != other.getHeight()) return false;
        if (getDisableClick()
                != other.getDisableClick()) return false;
        // Two messages with equal known fields but different unknown data are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Mixes the descriptor, then each field number with its value, then the unknown fields, using
     * fixed prime multipliers. Fields that equals compares are the same ones hashed here.
     */
    @Override
    public int hashCode() {
        final Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return ((Number) proxyResult).intValue();
        }
        // memoizedHashCode is 0 until it is computed. A hash that happens to equal 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        // hashLong folds the two 32-bit halves of the long together, so both halves of the id
        // affect the hash.
        hash = (53 * hash) + Internal.hashLong(
                getId());
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl().hashCode();
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getWidth();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getHeight();
        hash = (37 * hash) + DISABLE_CLICK_FIELD_NUMBER;
        // hashBoolean maps true and false to two fixed constants.
        hash = (53 * hash) + Internal.hashBoolean(
                getDisableClick());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The parseFrom overloads differ only in input type and in whether they take an extension
     * registry. Each delegates to PARSER, which checks isInitialized on the result.
     */
    public static UserHonorMedal parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "8");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static UserHonorMedal parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "9");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserHonorMedal parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "10");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static UserHonorMedal parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "11");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserHonorMedal parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyOneRefs(data, null, UserHonorMedal.class, "12");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data);
    }

    public static UserHonorMedal parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        Object proxyResult = PatchProxy.applyTwoRefs(data, extensionRegistry, null, UserHonorMedal.class, "13");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows parse errors as IOException, which is why this overload
     * declares IOException rather than the narrower parse exception.
     */
    public static UserHonorMedal parseFrom(InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "14");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserHonorMedal parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "15");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message. It returns
     * null if the stream is already at its end before the prefix.
     */
    public static UserHonorMedal parseDelimitedFrom(InputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "16");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UserHonorMedal parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "17");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position up to its end or an end-group tag.
     */
    public static UserHonorMedal parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyOneRefs(input, null, UserHonorMedal.class, "18");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserHonorMedal parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, null, UserHonorMedal.class, "19");
        if (proxyResult != PatchProxyResult.class) {
            return (UserHonorMedal) proxyResult;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Returns a fresh builder. It has no link to this message's values.
     */
    @Override
    public Builder newBuilderForType() {
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "20");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return newBuilder();
    }

    /**
     * Converting the default instance goes through toBuilder, which returns an empty Builder
     * without merging anything.
     */
    public static Builder newBuilder() {
        Object proxyResult = PatchProxy.apply(null, null, UserHonorMedal.class, "21");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-default fields and its unknown fields, because mergeFrom
     * skips defaults.
     */
    public static Builder newBuilder(UserHonorMedal prototype) {
        Object proxyResult = PatchProxy.applyOneRefs(prototype, null, UserHonorMedal.class, "22");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so the merge is skipped for it.
     */
    @Override
    public Builder toBuilder() {
        Object proxyResult = PatchProxy.apply(null, this, UserHonorMedal.class, "23");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * A builder made with a parent reports changes to that parent through onChanged.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object proxyResult = PatchProxy.applyOneRefs(parent, this, UserHonorMedal.class, "24");
        if (proxyResult != PatchProxyResult.class) {
            return (Builder) proxyResult;
        }
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * <pre>
     * 用户徽章对象
     * </pre>
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            UserHonorMedalOrBuilder {
        /**
         * The Builder keeps its own copies of the five fields, and buildPartial copies them into a
         * new message. It returns the same descriptor as the message class.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.e;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (FieldAccessorTable) proxyResult;
            }
            return HisenseCommonProto.f
                    .ensureFieldAccessorsInitialized(
                            UserHonorMedal.class, UserHonorMedal.Builder.class);
        }

        // Construct using UserHonorMedal.newBuilder()
        private Builder() {
            // Only newBuilder and toBuilder reach this constructor, through the outer class.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Runs from both constructors. With no nested message fields there is nothing to set up,
         * whatever alwaysUseFieldBuilders holds.
         */
        public final void maybeForceBuilderInitialization() {
            if (PatchProxy.applyVoid(null, this, Builder.class, "2")) {
                return;
            }
            // No nested message fields, so there are no field builders to create.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets the builder to an empty state. super.clear drops the unknown fields, and the
         * lines that follow restore each field's default.
         */
        @Override
        public Builder clear() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            super.clear();
            id_ = 0L;

            url_ = "";

            width_ = 0;

            height_ = 0;

            disableClick_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.e;
        }

        /**
         * Gives reflective callers the empty message to compare against and to start from.
         */
        @Override
        public UserHonorMedal getDefaultInstanceForType() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "4");
            if (proxyResult != PatchProxyResult.class) {
                return (UserHonorMedal) proxyResult;
            }
            return UserHonorMedal.getDefaultInstance();
        }

        /**
         * Because isInitialized is always true here, build never throws the uninitialized
         * exception and returns the same result buildPartial would.
         */
        @Override
        public UserHonorMedal build() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (UserHonorMedal) proxyResult;
            }
            UserHonorMedal result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Builds a new message on every call. Later changes to the builder do not reach messages
         * already built, because primitives are copied and url_ holds an immutable String or
         * ByteString.
         */
        @Override
        public UserHonorMedal buildPartial() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (UserHonorMedal) proxyResult;
            }
            UserHonorMedal result = new UserHonorMedal(this);
            result.id_ = id_;
            // Copies url_ in whichever form it holds, so a URL set as bytes stays as bytes until a
            // getter converts it.
            result.url_ = url_;
            result.width_ = width_;
            result.height_ = height_;
            result.disableClick_ = disableClick_;
            // Marks the builder as built, so the next change notifies a parent if there is one.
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

        /**
         * The reflective setters and clearers below pass through to the superclass, which uses the
         * field accessor table after the proxy check.
         */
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
            // Unlike most methods, this one asks the proxy only when isSupport reports it for
            // Builder.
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

        /**
         * Uses the typed merge when possible. Any other message type falls back to the
         * superclass's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (other instanceof UserHonorMedal) {
                return mergeFrom((UserHonorMedal) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only fields of other that differ from their defaults. Example: if this builder
         * has id 7, merging a message with id 0 leaves 7, and merging one with id 9 gives 9. A
         * merge can therefore never reset a field to zero, the empty string or false.
         */
        public Builder mergeFrom(UserHonorMedal other) {
            Object proxyResult = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // Merging the default instance changes nothing, so this returns early.
            if (other == UserHonorMedal.getDefaultInstance()) return this;
            if (other.getId() != 0L) {
                setId(other.getId());
            }
            if (!other.getUrl().isEmpty()) {
                // Copies the field as it is stored, without converting it, and calls onChanged
                // directly because setUrl is bypassed.
                url_ = other.url_;
                onChanged();
            }
            if (other.getWidth() != 0) {
                setWidth(other.getWidth());
            }
            if (other.getHeight() != 0) {
                setHeight(other.getHeight());
            }
            if (other.getDisableClick() != false) {
                setDisableClick(other.getDisableClick());
            }
            // Unknown fields are merged, not replaced, so data from both sides is kept.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses into a separate message first and then merges it, so the merge rules above apply
         * to parsed input as well.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            UserHonorMedal parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Keeps whatever fields were read before the error. The finally block merges them
                // into this builder before the exception leaves.
                parsedMessage = (UserHonorMedal) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // parsedMessage is null only when the failure carried no partial message.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public long id_;

        /**
         * <pre>
         * 徽章id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public long getId() {
            return id_;
        }

        /**
         * <pre>
         * 徽章id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {
            // As with the other primitive setters, the proxy is consulted only when isSupport is
            // true. The long value is boxed for that call.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            id_ = value;
            // onChanged tells a parent builder, if present, that this nested value was modified.
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 徽章id
         * </pre>
         *
         * <code>int64 id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "17");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            id_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, like the message field, and starts as the empty string.
         */
        public Object url_ = "";

        /**
         * <pre>
         * 徽章地址
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return The url.
         */
        @Override
        public String getUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "18");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            Object ref = url_;
            // Converts bytes to a String once and caches the result. The branch order is reversed
            // from the message getter, but the behavior is the same.
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 徽章地址
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return The bytes for url.
         */
        @Override
        public com.google.protobuf.ByteString
        getUrlBytes() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "19");
            if (proxyResult != PatchProxyResult.class) {
                return (com.google.protobuf.ByteString) proxyResult;
            }
            Object ref = url_;
            // Encodes the String to UTF-8 once and caches the bytes.
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <pre>
         * 徽章地址
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                String value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            // A null URL is rejected. Use clearUrl to reset the field instead.
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 徽章地址
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "21");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to the default instance's value, which is the empty string.
            url_ = getDefaultInstance().getUrl();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 徽章地址
         * </pre>
         *
         * <code>string url = 2;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, before url_ is
            // changed.
            checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * Zero means unset, and writeTo skips it.
         */
        public int width_;

        /**
         * <pre>
         * 徽章宽度
         * </pre>
         *
         * <code>int32 width = 3;</code>
         *
         * @return The width.
         */
        @Override
        public int getWidth() {
            return width_;
        }

        /**
         * <pre>
         * 徽章宽度
         * </pre>
         *
         * <code>int32 width = 3;</code>
         *
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public Builder setWidth(int value) {
            // Same isSupport check and boxing as setId.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "23");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            width_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 徽章宽度
         * </pre>
         *
         * <code>int32 width = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWidth() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "24");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Back to the default, which writeTo does not emit.
            width_ = 0;
            onChanged();
            return this;
        }

        /**
         * Zero means unset, and writeTo skips it.
         */
        public int height_;

        /**
         * <pre>
         * 徽章高度
         * </pre>
         *
         * <code>int32 height = 4;</code>
         *
         * @return The height.
         */
        @Override
        public int getHeight() {
            return height_;
        }

        /**
         * <pre>
         * 徽章高度
         * </pre>
         *
         * <code>int32 height = 4;</code>
         *
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(int value) {
            // Same isSupport check and boxing as setId.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            height_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 徽章高度
         * </pre>
         *
         * <code>int32 height = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHeight() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "26");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            height_ = 0;
            onChanged();
            return this;
        }

        /**
         * False is the default, and mergeFrom never copies it from another message.
         */
        public boolean disableClick_;

        /**
         * <pre>
         * 是否允许点击 , false 允许点击; true 不允许点击
         * </pre>
         *
         * <code>bool disable_click = 5;</code>
         *
         * @return The disableClick.
         */
        @Override
        public boolean getDisableClick() {
            return disableClick_;
        }

        /**
         * <pre>
         * 是否允许点击 , false 允许点击; true 不允许点击
         * </pre>
         *
         * <code>bool disable_click = 5;</code>
         *
         * @param value The disableClick to set.
         * @return This builder for chaining.
         */
        public Builder setDisableClick(boolean value) {
            // Same isSupport check and boxing as setId.
            if (PatchProxy.isSupport(Builder.class)) {
                Object proxyResult = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
                if (proxyResult != PatchProxyResult.class) {
                    return (Builder) proxyResult;
                }
            }

            disableClick_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否允许点击 , false 允许点击; true 不允许点击
         * </pre>
         *
         * <code>bool disable_click = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDisableClick() {
            Object proxyResult = PatchProxy.apply(null, this, Builder.class, "28");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }

            // Resets to false, the default, which re-enables clicks.
            disableClick_ = false;
            onChanged();
            return this;
        }

        /**
         * Replaces all unknown fields, using the proto3 variant from the superclass.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "29");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Adds the given unknown fields to those already held. mergeFrom of a UserHonorMedal
         * relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object proxyResult = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
            if (proxyResult != PatchProxyResult.class) {
                return (Builder) proxyResult;
            }
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty message. newBuilder, toBuilder, mergeFrom and getDefaultInstanceForType compare
     * against it or start from it.
     */
    public static final UserHonorMedal DEFAULT_INSTANCE;

    static {
        // Built with the no-arg constructor, so every field holds its default.
        DEFAULT_INSTANCE = new UserHonorMedal();
    }

    public static UserHonorMedal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser that every parseFrom and parseDelimitedFrom call delegates to.
     */
    public static final com.google.protobuf.Parser<UserHonorMedal>
            PARSER = new com.google.protobuf.AbstractParser<UserHonorMedal>() {
        @Override
        public UserHonorMedal parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // The proxy check here passes the anonymous parser's runtime class rather than
            // UserHonorMedal.
            Object proxyResult = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (UserHonorMedal) proxyResult;
            }
            // Builds the message with the stream constructor. On a bad input it throws with the
            // partial message attached.
            return new UserHonorMedal(input, extensionRegistry);
        }
    };

    /**
     * Static access to the same parser instance that getParserForType returns.
     */
    public static com.google.protobuf.Parser<UserHonorMedal> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<UserHonorMedal> getParserForType() {
        return PARSER;
    }

    /**
     * The same instance that getDefaultInstance returns.
     */
    @Override
    public UserHonorMedal getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
