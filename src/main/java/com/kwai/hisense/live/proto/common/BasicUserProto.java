/*
 * Defines the protobuf message for a basic user record with four proto3 fields: an unsigned 64-bit
 * user id, a user name string, an avatar string and a boolean mysteriousSet flag. Bytes enter
 * through PARSER, whose parsePartialFrom runs the private stream constructor. Code that assembles
 * a record fills a Builder and calls build, which copies the Builder's fields into a new message.
 * Both the message and the Builder keep each string as either a String or a UTF-8 ByteString,
 * convert lazily and cache whichever form was last asked for. Most methods first consult
 * PatchProxy and return its result instead of their own whenever it supplies one, and the message
 * memoizes its serialized size and hash code.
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
 * Immutable once built, apart from the lazy switching of its string fields between String and
 * ByteString forms. Instances come from the public default constructor, the stream constructor via
 * PARSER, or Builder.buildPartial through the private builder constructor.
 */
public final class BasicUserProto extends GeneratedMessageV3 implements BasicUserProtoOrBuilder {

    public static final long serialVersionUID = 0L;

    /**
     * Shared all-default message built by the public constructor; toBuilder and Builder.mergeFrom
     * compare against it by identity.
     */
    public static final BasicUserProto DEFAULT_INSTANCE = new BasicUserProto();

    public static BasicUserProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static access to the descriptor, which hashCode mixes in and Builder.getDescriptorForType
     * also returns.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return HisenseCommonProto.G;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        // PatchProxy.apply returns the PatchProxyResult.class object itself as a sentinel when it
        // has nothing to supply; any other return value is cast and handed back instead of running
        // the body. Each method following this pattern passes its own string key, numbered
        // separately for the message, for Builder and for the parser.
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "1");
        if (resultObject != PatchProxyResult.class) {
            return (FieldAccessorTable)resultObject;
        }
        // The accessor table links descriptor fields to this class and to Builder by reflection;
        // it backs generic field operations such as Builder.setField and clearField.
        return HisenseCommonProto.H
            .ensureFieldAccessorsInitialized(
                BasicUserProto.class, Builder.class);
    }

    /**
     * Field 1 uses varint wire type 0, so its tag on the wire is (1 << 3) | 0 = 8, the case
     * matched in the stream constructor.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    /**
     * Holds the id; 0 is the proto3 default and is never written by writeTo or counted by
     * getSerializedSize.
     */
    public long userId_;

    @Override
    public long getUserId() {
        return userId_;
    }

    /**
     * Field 2 is length-delimited (wire type 2), so its tag is (2 << 3) | 2 = 18.
     */
    public static final int USER_NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes; the getters swap one form for the
     * other and store the result here, and volatile makes a swapped value visible to other threads
     * reading the same message. Both forms stand for the same text, so the swap never changes the
     * field's value.
     */
    public volatile Object userName_;

    @Override
    public String getUserName() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "2");
        if (resultObject != PatchProxyResult.class) {
            return (String)resultObject;
        }
        // A parsed message starts with the String returned by readStringRequireUtf8; a ByteString
        // is present after getUserNameBytes has run or when the Builder's value came from
        // setUserNameBytes.
        Object ref = userName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            // Caching the decoded String lets later calls skip decoding until getUserNameBytes
            // swaps the field back.
            userName_ = s;
            return s;
        }
    }

    @Override
    public ByteString getUserNameBytes() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "3");
        if (resultObject != PatchProxyResult.class) {
            return (ByteString)resultObject;
        }
        // The reverse conversion: a String is encoded once and the ByteString cached, so writeTo
        // and getSerializedSize, which both call this method, encode the name only once between
        // them.
        Object ref = userName_;
        if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref);
            userName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (3 << 3) | 2 = 26, length-delimited like field 2.
     */
    public static final int AVATAR_FIELD_NUMBER = 3;
    /**
     * Same String-or-ByteString rule as userName_.
     */
    public volatile Object avatar_;

    @Override
    public String getAvatar() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "4");
        if (resultObject != PatchProxyResult.class) {
            return (String)resultObject;
        }
        Object ref = avatar_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            avatar_ = s;
            return s;
        }
    }

    @Override
    public ByteString getAvatarBytes() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "5");
        if (resultObject != PatchProxyResult.class) {
            return (ByteString)resultObject;
        }
        // Mirrors getUserNameBytes, with the same caching effect on avatar_.
        Object ref = avatar_;
        if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref);
            avatar_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tag (4 << 3) | 0 = 32, a varint holding 0 or 1.
     */
    public static final int MYSTERIOUS_SET_FIELD_NUMBER = 4;
    /**
     * Boolean field; only true is written, sized or merged.
     */
    public boolean mysteriousSet_;

    @Override
    public boolean getMysteriousSet() {
        return mysteriousSet_;
    }

    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized and 0 means not;
     * isInitialized moves it from -1 to 1.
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

        // No field of this message is required, so the first check has nothing to test and records
        // success.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, BasicUserProto.class, "6")) {
            return;
        }
        // proto3 omits fields holding their default, so a record with id 0, empty name and avatar
        // and a false flag writes only its unknown fields, which is zero bytes when there are
        // none.
        if (userId_ != 0L) {
            output.writeUInt64(1, userId_);
        }
        // The emptiness test goes through getUserNameBytes, which leaves userName_ as a
        // ByteString, so writeString then writes those bytes without encoding again.
        if (!getUserNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, userName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, avatar_);
        }
        if (mysteriousSet_) {
            output.writeBool(4, mysteriousSet_);
        }
        // Known fields go out in field-number order, followed by any fields the parser did not
        // recognize, so unrecognized data survives a parse and re-serialize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object sizeObject = PatchProxy.apply(null, this, BasicUserProto.class, "7");
        if (sizeObject != PatchProxyResult.class) {
            return ((Number)sizeObject).intValue();
        }
        // memoizedSize starts at -1 in the base class; any other value is a size computed earlier
        // and reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (userId_ != 0L) {
            // Example: userId_ 300 needs one tag byte and a two-byte varint, 3 bytes; a name "abc"
            // adds tag, length and three bytes, 5; a true flag adds 2, so such a record is 10
            // bytes plus unknown fields.
            size += CodedOutputStream
                .computeUInt64Size(1, userId_);
        }
        // These skip decisions must match writeTo exactly, or the memoized size would disagree
        // with the bytes actually written.
        if (!getUserNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, userName_);
        }
        if (!getAvatarBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, avatar_);
        }
        if (mysteriousSet_) {
            size += CodedOutputStream
                .computeBoolSize(4, mysteriousSet_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        Object equalsObject = PatchProxy.applyOneRefs(obj, this, BasicUserProto.class, "8");
        if (equalsObject != PatchProxyResult.class) {
            return ((Boolean)equalsObject).booleanValue();
        }
        if (obj == this) {
            return true;
        }
        // Any object that is not a BasicUserProto goes to the base class comparison.
        if (!(obj instanceof BasicUserProto)) {
            return super.equals(obj);
        }
        BasicUserProto other = (BasicUserProto) obj;

        // Names and avatars are compared as decoded Strings, so two messages holding the same text
        // in String and ByteString form still compare equal; each && stops at the first mismatch.
        boolean result = true;
        result = result && (getUserId()
            == other.getUserId());
        result = result && getUserName()
            .equals(other.getUserName());
        result = result && getAvatar()
            .equals(other.getAvatar());
        result = result && (getMysteriousSet()
            == other.getMysteriousSet());
        // Unknown fields count too: two records with equal known fields but different unrecognized
        // data are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "9");
        if (resultObject != PatchProxyResult.class) {
            return ((Number)resultObject).intValue();
        }
        // A memoized value of 0 is read as not computed, so a hash that happens to come out as 0
        // is rebuilt on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number followed by its value, with different
        // multipliers per step, in the order equals checks them; names use String.hashCode of the
        // decoded text, so the hash agrees with equals across String and ByteString forms.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getUserId());
        hash = (37 * hash) + USER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getUserName().hashCode();
        hash = (37 * hash) + AVATAR_FIELD_NUMBER;
        hash = (53 * hash) + getAvatar().hashCode();
        hash = (37 * hash) + MYSTERIOUS_SET_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
            getMysteriousSet());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the input to PARSER, which parses and then checks
     * initialization; a malformed buffer surfaces as InvalidProtocolBufferException.
     */
    public static BasicUserProto parseFrom(ByteBuffer data)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyOneRefs(data, null, BasicUserProto.class, "10");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data);
    }

    /**
     * The extension registry is passed on to the stream constructor, which only requires it to be
     * non-null.
     */
    public static BasicUserProto parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserProto.class, "11");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BasicUserProto parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyOneRefs(data, null, BasicUserProto.class, "12");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data);
    }

    public static BasicUserProto parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserProto.class, "13");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BasicUserProto parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyOneRefs(data, null, BasicUserProto.class, "14");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data);
    }

    public static BasicUserProto parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        Object resultObject = PatchProxy.applyTwoRefs(data, extensionRegistry, null, BasicUserProto.class, "15");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException unwraps an InvalidProtocolBufferException caused by an I/O failure of
     * the stream and rethrows the underlying IOException, hence the wider throws clause.
     */
    public static BasicUserProto parseFrom(InputStream input)
        throws IOException {
        Object resultObject = PatchProxy.applyOneRefs(input, null, BasicUserProto.class, "16");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static BasicUserProto parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object resultObject = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserProto.class, "17");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and parses only that many bytes, so several records can
     * follow one another on one stream; at end of stream before any prefix the base helper returns
     * null.
     */
    public static BasicUserProto parseDelimitedFrom(InputStream input)
        throws IOException {
        Object resultObject = PatchProxy.applyOneRefs(input, null, BasicUserProto.class, "18");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static BasicUserProto parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object resultObject = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserProto.class, "19");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A CodedInputStream is read from its current position until end of input or an end-group tag.
     */
    public static BasicUserProto parseFrom(CodedInputStream input)
        throws IOException {
        Object resultObject = PatchProxy.applyOneRefs(input, null, BasicUserProto.class, "20");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static BasicUserProto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        Object resultObject = PatchProxy.applyTwoRefs(input, extensionRegistry, null, BasicUserProto.class, "21");
        if (resultObject != PatchProxyResult.class) {
            return (BasicUserProto)resultObject;
        }
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "22");
        if (resultObject != PatchProxyResult.class) {
            return (Builder)resultObject;
        }
        // A builder made this way starts empty, not from this message's values; toBuilder is the
        // one that copies them.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object resultObject = PatchProxy.apply(null, null, BasicUserProto.class, "23");
        if (resultObject != PatchProxyResult.class) {
            return (Builder)resultObject;
        }
        // toBuilder on the default instance takes the new Builder() branch, so nothing is merged.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(BasicUserProto prototype) {
        Object resultObject = PatchProxy.applyOneRefs(prototype, null, BasicUserProto.class, "24");
        if (resultObject != PatchProxyResult.class) {
            return (Builder)resultObject;
        }
        // Starts empty and merges the prototype, so only its non-default fields and its unknown
        // fields are copied in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object resultObject = PatchProxy.apply(null, this, BasicUserProto.class, "25");
        if (resultObject != PatchProxyResult.class) {
            return (Builder)resultObject;
        }
        // The identity test skips a merge that would copy nothing from the all-default instance.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
        Object resultObject = PatchProxy.applyOneRefs(parent, this, BasicUserProto.class, "26");
        if (resultObject != PatchProxyResult.class) {
            return (Builder)resultObject;
        }
        // A builder with a parent reports its changes to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message with the same four fields and the same
     * String-or-ByteString rule for its two strings; buildPartial copies its current values into a
     * new message, and the Builder can keep changing afterwards without affecting messages built
     * earlier.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        BasicUserProtoOrBuilder {

        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseCommonProto.G;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "1");
            if (resultObject != PatchProxyResult.class) {
                return (FieldAccessorTable)resultObject;
            }
            return HisenseCommonProto.H
                .ensureFieldAccessorsInitialized(
                    BasicUserProto.class, Builder.class);
        }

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

        /**
         * Resets each field to its proto3 default after the base class clears its own state,
         * including unknown fields.
         */
        @Override
        public Builder clear() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "3");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            super.clear();
            userId_ = 0L;

            userName_ = "";

            avatar_ = "";

            mysteriousSet_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.G;
        }

        @Override
        public BasicUserProto getDefaultInstanceForType() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "4");
            if (resultObject != PatchProxyResult.class) {
                return (BasicUserProto)resultObject;
            }
            return BasicUserProto.getDefaultInstance();
        }

        /**
         * build rejects an uninitialized result with newUninitializedMessageException; the
         * message's isInitialized reports true because there are no required fields, so build
         * returns what buildPartial made.
         */
        @Override
        public BasicUserProto build() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "5");
            if (resultObject != PatchProxyResult.class) {
                return (BasicUserProto)resultObject;
            }
            BasicUserProto result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BasicUserProto buildPartial() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "6");
            if (resultObject != PatchProxyResult.class) {
                return (BasicUserProto)resultObject;
            }
            // The private constructor passes the builder to the base class, which carries the
            // unknown fields over; the known fields are then copied one by one.
            BasicUserProto result = new BasicUserProto(this);
            // String and ByteString values are immutable, so sharing the same object between
            // builder and message is enough.
            result.userId_ = userId_;
            result.userName_ = userName_;
            result.avatar_ = avatar_;
            result.mysteriousSet_ = mysteriousSet_;
            // onBuilt marks the builder clean, so the next onChanged notifies a parent builder
            // again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "7");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // The clone receives this builder's current values and afterwards changes
            // independently of it.
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object resultObject = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // Reflective setter driven by the accessor table; the descriptor picks which of the
            // four fields is set.
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
            Object resultObject = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            Object resultObject = PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object resultObject = PatchProxy.applyThreeRefs(field, index, value, this, Builder.class, "11");
                if (resultObject != PatchProxyResult.class) {
                    return (Builder)resultObject;
                }
            }
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            Object resultObject = PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Another BasicUserProto takes the typed merge below; any other message goes through the
         * base class's reflective merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            Object resultObject = PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            if (other instanceof BasicUserProto) {
                return mergeFrom((BasicUserProto)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * proto3 merge: each non-default field of other overwrites the builder's value, while
         * default ones leave it untouched. Example: a builder holding id 7 merged with other id 0
         * keeps 7, and with other id 9 ends with 9.
         */
        public Builder mergeFrom(BasicUserProto other) {
            Object resultObject = PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // The default instance has nothing to contribute, so merging it returns at once.
            if (other == BasicUserProto.getDefaultInstance()) {
                return this;
            }
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            if (!other.getUserName().isEmpty()) {
                // Copies the raw String or ByteString object instead of calling a setter, avoiding
                // the null and UTF-8 checks; the isEmpty test above has already decoded other's
                // value to a String.
                userName_ = other.userName_;
                onChanged();
            }
            if (!other.getAvatar().isEmpty()) {
                avatar_ = other.avatar_;
                onChanged();
            }
            // A false flag cannot clear a true one: only true is merged.
            if (other.getMysteriousSet() != false) {
                setMysteriousSet(other.getMysteriousSet());
            }
            // Unknown fields accumulate rather than replace the builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No required fields, so a builder is always ready to build.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it into this builder, so fields
         * already set keep their values unless the input holds non-default ones.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            Object resultObject = PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            BasicUserProto parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure the stream constructor attached whatever it had read; that
                // partial message is taken here.
                parsedMessage = (BasicUserProto) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the failure came from
                // the stream, otherwise this exception itself.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and failure alike, so fields read before an error are merged
                // into the builder before the exception leaves the method.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder copy of the id, read by buildPartial.
         */
        public long userId_;

        @Override
        public long getUserId() {
            return userId_;
        }

        /**
         * Only when PatchProxy.isSupport reports support for Builder is the primitive argument
         * boxed and looked up; otherwise the setter body runs directly.
         */
        public Builder setUserId(long value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "16");
                if (resultObject != PatchProxyResult.class) {
                    return (Builder)resultObject;
                }
            }

            userId_ = value;
            // onChanged records the change in the base builder and passes it on to a parent
            // builder when there is one.
            onChanged();
            return this;
        }

        public Builder clearUserId() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "17");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }

            userId_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Starts as the empty String, the proto3 default, and flips between String and ByteString
         * as the getters below are called.
         */
        public Object userName_ = "";

        @Override
        public String getUserName() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "18");
            if (resultObject != PatchProxyResult.class) {
                return (String)resultObject;
            }
            // Tests the ByteString case first, the reverse order of the message getter, with the
            // same result and caching.
            Object ref = userName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                userName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getUserNameBytes() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "19");
            if (resultObject != PatchProxyResult.class) {
                return (ByteString)resultObject;
            }
            Object ref = userName_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                userName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setUserName(
            String value) {
            Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // A null name throws NullPointerException before any state changes; clearUserName is
            // the way back to the empty default.
            Objects.requireNonNull(value);

            userName_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserName() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "21");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }

            // Takes the empty default from the default instance, so a cleared name is the same as
            // one never set.
            userName_ = getDefaultInstance().getUserName();
            onChanged();
            return this;
        }

        /**
         * Accepts raw bytes for the name; the message later decodes them with toStringUtf8, which
         * is why they are checked here.
         */
        public Builder setUserNameBytes(
            ByteString value) {
            Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "22");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 throw IllegalArgumentException and leave the field
            // unchanged.
            checkByteStringIsUtf8(value);

            userName_ = value;
            onChanged();
            return this;
        }

        /**
         * Same rules as the builder's userName_.
         */
        public Object avatar_ = "";

        @Override
        public String getAvatar() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "23");
            if (resultObject != PatchProxyResult.class) {
                return (String)resultObject;
            }
            Object ref = avatar_;
            if (!(ref instanceof String)) {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                avatar_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString getAvatarBytes() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "24");
            if (resultObject != PatchProxyResult.class) {
                return (ByteString)resultObject;
            }
            Object ref = avatar_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                avatar_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same null rule as setUserName.
         */
        public Builder setAvatar(
            String value) {
            Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "25");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            Objects.requireNonNull(value);

            avatar_ = value;
            onChanged();
            return this;
        }

        public Builder clearAvatar() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "26");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }

            avatar_ = getDefaultInstance().getAvatar();
            onChanged();
            return this;
        }

        /**
         * Same null and UTF-8 checks as setUserNameBytes.
         */
        public Builder setAvatarBytes(
            ByteString value) {
            Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "27");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            avatar_ = value;
            onChanged();
            return this;
        }

        /**
         * Defaults to false; merge and serialization treat only true as set.
         */
        public boolean mysteriousSet_;

        @Override
        public boolean getMysteriousSet() {
            return mysteriousSet_;
        }

        /**
         * Same isSupport guard as setUserId, for the boolean argument.
         */
        public Builder setMysteriousSet(boolean value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object resultObject = PatchProxy.applyOneRefs(value, this, Builder.class, "28");
                if (resultObject != PatchProxyResult.class) {
                    return (Builder)resultObject;
                }
            }

            mysteriousSet_ = value;
            onChanged();
            return this;
        }

        public Builder clearMysteriousSet() {
            Object resultObject = PatchProxy.apply(null, this, Builder.class, "29");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }

            mysteriousSet_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object resultObject = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "30");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // Delegates to the base method meant for proto3 unknown-field handling, replacing the
            // builder's set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            Object resultObject = PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "31");
            if (resultObject != PatchProxyResult.class) {
                return (Builder)resultObject;
            }
            // The incoming set is merged into the builder's existing unknown fields, which
            // mergeFrom(BasicUserProto) relies on.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * One parser instance used by every parseFrom and parseDelimitedFrom overload, by
     * Builder.mergeFrom(CodedInputStream), and returned by parser and getParserForType.
     */
    public static final Parser<BasicUserProto>
        PARSER = new AbstractParser<BasicUserProto>() {
        @Override
        public BasicUserProto parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // the patch lookup is keyed on this anonymous parser class
            Object resultObject = PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (resultObject != PatchProxyResult.class) {
                return (BasicUserProto)resultObject;
            }
            // Partial parse: no initialization check happens here; AbstractParser's parseFrom
            // methods perform it afterwards.
            return new BasicUserProto(input, extensionRegistry);
        }
    };

    /**
     * Static access to the same parser that getParserForType returns.
     */
    public static Parser<BasicUserProto> parser() {
        return PARSER;
    }

    @Override
    public Parser<BasicUserProto> getParserForType() {
        return PARSER;
    }

    @Override
    public BasicUserProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Used by buildPartial; the base class takes the builder's unknown fields, and the caller
     * assigns the known fields.
     */
    private BasicUserProto(
        GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets each field to its proto3 default; DEFAULT_INSTANCE and the start of every parse begin
     * here.
     */
    public BasicUserProto() {
        userId_ = 0L;
        userName_ = "";
        avatar_ = "";
        mysteriousSet_ = false;
    }

    /**
     * Reads tag after tag until end of input, filling fields as their tags appear; when a tag
     * repeats, the last value wins.
     */
    private BasicUserProto(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Defaults first, so fields missing from the input keep 0, empty or false.
        this();
        // A null registry throws NullPointerException before any bytes are read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop; otherwise the tag holds
                // the field number in its upper bits and the wire type in the low three.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        userId_ = input.readUInt64();
                        break;
                    case 18:
                        // Invalid UTF-8 is rejected with InvalidProtocolBufferException, so the
                        // stored String is valid text.
                        userName_ = input.readStringRequireUtf8();
                        break;
                    case 26:
                        avatar_ = input.readStringRequireUtf8();
                        break;
                    case 32:
                        // Any nonzero varint reads as true.
                        mysteriousSet_ = input.readBool();
                        break;
                    // Unrecognized tags, including a known field number with an unexpected wire
                    // type such as tag 10 for field 1, are stored in unknownFieldsBuilder; a false
                    // return, as for an end-group tag, stops the loop.
                    default:
                        if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so Builder.mergeFrom can recover the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped the same way, keeping the declared exception type.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on every exit, so even a failed parse leaves a message with its unknown fields
            // set.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

}
