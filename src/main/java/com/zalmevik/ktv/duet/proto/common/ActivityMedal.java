/*
 * Holds a medal record of one UTF-8 url string and two int32 values, width and height, as a
 * protocol buffer message, with a nested Builder for creating and changing it. Bytes come in
 * through the static parse methods, which all hand off to PARSER, whose parsePartialFrom runs the
 * stream-reading constructor. Data goes out through writeTo and getSerializedSize, which skip any
 * field still at its default. The url is kept in one field as either a String or a ByteString and
 * converted when asked for. Most methods first ask PatchProxy for a result and return it whenever
 * it is not the PatchProxyResult.class marker.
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
import java.util.Objects;

public final class ActivityMedal extends
        GeneratedMessageV3 implements
        ActivityMedalOrBuilder {
    public static final long serialVersionUID = 0L;
    // Use ActivityMedal.newBuilder() to construct.
    private ActivityMedal(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults: empty url, zero width and zero height. DEFAULT_INSTANCE and the
     * parsing constructor both start from this state.
     */
    public ActivityMedal() {
        url_ = "";
        width_ = 0;
        height_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // These are the fields the parsing constructor kept because it could not match them to
        // url, width or height.
        return this.unknownFields;
    }

    /**
     * Reads tags until the input ends or parseUnknownFieldProto3 returns false, filling the three
     * fields. If a field appears more than once, the last value read wins.
     */
    private ActivityMedal(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the default constructor first, so any field missing from the input keeps its
        // default.
        this();
        // A null registry throws NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and the case below uses that to stop
                // the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10, so it is a
                    // length-delimited string. readStringRequireUtf8 throws on invalid UTF-8
                    // instead of storing it.
                    case 10: {
                        java.lang.String s = input.readStringRequireUtf8();
                        url_ = s;
                        break;
                    }
                    // Tag 16 is field 2 as a varint, since (2 << 3) | 0 = 16.
                    case 16: {

                        width_ = input.readInt32();
                        break;
                    }
                    // Tag 24 is field 3 as a varint, since (3 << 3) | 0 = 24.
                    case 24: {

                        height_ = input.readInt32();
                        break;
                    }
                    // Any other tag goes into the unknown-field set, so it survives a later
                    // writeTo. This includes fields 1 to 3 sent with an unexpected wire type.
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
            // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
            // merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped in the protobuf exception type and also carry the
            // partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unknown fields gathered so far are always
            // attached to the message.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The schema descriptor comes from the shared descriptor holder class. hashCode mixes it
        // into every hash.
        return HisenseCommonProto.activityMedalDescriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        // PatchProxy.apply is asked first. Any answer other than the PatchProxyResult.class marker
        // is cast and returned, and the rest of the method is skipped. The same guard, each with
        // its own string key, opens most of the methods below.
        Object apply = PatchProxy.apply(null, this, ActivityMedal.class, "1");
        if (apply != PatchProxyResult.class) {
            return (FieldAccessorTable) apply;
        }
        // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its
        // Builder the first time it is asked. The reflective setField and clearField paths in
        // Builder rely on this table.
        return HisenseCommonProto.activityMedalFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ActivityMedal.class, ActivityMedal.Builder.class);
    }

    /**
     * The field numbers below match the tags in the parsing constructor and are mixed into
     * hashCode.
     */
    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString, depending on which getter ran last. Because it is
     * volatile, a conversion stored by one thread is visible to others.
     */
    public volatile Object url_;

    /**
     * <code>string url = 1;</code>
     *
     * @return The url.
     */
    @Override
    public String getUrl() {
        Object apply = PatchProxy.apply(null, this, ActivityMedal.class, "2");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Reads the field once into a local, so the type test and the cast act on the same object
        // even if another thread replaces it in between.
        java.lang.Object ref = url_;
        if (ref instanceof java.lang.String) {
            return (java.lang.String) ref;
        } else {
            // Otherwise the value is a ByteString. It is decoded once and the String is stored
            // back, so later calls take the first branch.
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }

    /**
     * <code>string url = 1;</code>
     *
     * @return The bytes for url.
     */
    @Override
    public com.google.protobuf.ByteString
    getUrlBytes() {
        Object apply = PatchProxy.apply(null, this, ActivityMedal.class, "3");
        if (apply != PatchProxyResult.class) {
            return (com.google.protobuf.ByteString) apply;
        }
        // This works the other way from getUrl: a String is encoded to UTF-8 and the ByteString is
        // stored. Calling getUrl and getUrlBytes in turn therefore converts the field each time.
        java.lang.Object ref = url_;
        if (ref instanceof java.lang.String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (java.lang.String) ref);
            url_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int WIDTH_FIELD_NUMBER = 2;
    /**
     * Plain int32; 0 is the default and is not written out.
     */
    public int width_;

    /**
     * <code>int32 width = 2;</code>
     *
     * @return The width.
     */
    @Override
    public int getWidth() {
        return width_;
    }

    public static final int HEIGHT_FIELD_NUMBER = 3;
    public int height_;

    /**
     * <code>int32 height = 3;</code>
     *
     * @return The height.
     */
    @Override
    public int getHeight() {
        return height_;
    }

    /**
     * A value of -1 means not yet checked, 1 means initialized and 0 means not initialized.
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

        // The message has no required fields, so the first check records 1 and every later call
        // returns early.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (PatchProxy.applyVoidOneRefs(output, this, ActivityMedal.class, "4")) {
            return;
        }
        // Emptiness is tested on the bytes form, which leaves url_ as a ByteString. writeString
        // accepts either form.
        if (!getUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, url_);
        }
        // Zero values are skipped, so a message with every field at its default writes only its
        // unknown fields.
        if (width_ != 0) {
            output.writeInt32(2, width_);
        }
        if (height_ != 0) {
            output.writeInt32(3, height_);
        }
        // Unknown fields are written last, after the known fields, so a parse followed by a write
        // keeps them.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        Object apply = PatchProxy.apply(null, this, ActivityMedal.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // memoizedSize is -1 until the first computation, and later calls return the cached value.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: url "ab", width 300, height 0. The url takes 1 tag byte, 1 length byte and 2
        // data bytes, so 4. Width takes 1 tag byte and 2 varint bytes, since 300 is above 127, so
        // 3. Height is skipped, giving 7 plus the unknown fields.
        size = 0;
        if (!getUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, url_);
        }
        if (width_ != 0) {
            // A negative int32 is sign-extended and always takes 10 varint bytes plus the tag
            // byte.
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
        Object apply = PatchProxy.applyOneRefs(obj, this, ActivityMedal.class, "6");
        if (apply != PatchProxyResult.class) {
            return (boolean) apply;
        }
        if (obj == this) {
            return true;
        }
        // An object of another type is passed to the base class comparison instead of returning
        // false here.
        if (!(obj instanceof ActivityMedal)) {
            return super.equals(obj);
        }
        ActivityMedal other = (ActivityMedal) obj;

        // Compares the decoded strings, so two messages are equal whether their url_ is held as a
        // String or as a ByteString.
        if (!getUrl()
                .equals(other.getUrl())) {
            return false;
        }
        if (getWidth()
                != other.getWidth()) {
            return false;
        }
        if (getHeight()
                != other.getHeight()) {
            return false;
        }
        // Unknown fields count too, so messages that differ only in unrecognized data are not
        // equal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ActivityMedal.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // A value of 0 means not yet computed. A hash that really works out to 0 is therefore
        // recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number followed by its value, then the unknown
        // fields. All three fields are included even at their defaults. The same values as equals
        // are used, so equal messages hash equally.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl()
                .hashCode();
        hash = (37 * hash) + WIDTH_FIELD_NUMBER;
        hash = (53 * hash) + getWidth();
        hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
        hash = (53 * hash) + getHeight();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload below, after its hook, hands off to PARSER.
     * The overloads for buffers, ByteStrings and arrays throw InvalidProtocolBufferException on
     * malformed input.
     */
    public static ActivityMedal parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "8");
        if (apply != PatchProxyResult.class) {
            return (ActivityMedal) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ActivityMedal parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "9");
        if (apply != PatchProxyResult.class) {
            return (ActivityMedal) apply;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ActivityMedal parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        Object apply = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "10");
        if (apply != PatchProxyResult.class) {
            return (ActivityMedal) apply;
        }
        return PARSER.parseFrom(data);
    }

    public static ActivityMedal parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object applyTwoRefs =
                PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "11");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ActivityMedal parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        Object parseFrom = PatchProxy.applyOneRefs(data, null, ActivityMedal.class, "12");
        if (parseFrom != PatchProxyResult.class) {
            return (ActivityMedal) parseFrom;
        }
        return PARSER.parseFrom(data);
    }

    public static ActivityMedal parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        Object applyTwoRefs =
                PatchProxy.applyTwoRefs(data, extensionRegistry, null, ActivityMedal.class, "13");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyTwoRefs;
        }
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException passes a plain IOException from the stream through unwrapped, instead
     * of folding it into the protobuf exception.
     */
    public static ActivityMedal parseFrom(java.io.InputStream input)
            throws IOException {
        Object applyOneRefs =
                PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "14");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyOneRefs;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ActivityMedal parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object applyTwoRefs =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "15");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyTwoRefs;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream.
     */
    public static ActivityMedal parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        Object applyOneRefs =
                PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "16");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyOneRefs;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ActivityMedal parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object applyTwoRefs =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "17");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyTwoRefs;
        }
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ActivityMedal parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        Object applyOneRefs =
                PatchProxy.applyOneRefs(input, null, ActivityMedal.class, "18");
        if (applyOneRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyOneRefs;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ActivityMedal parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        Object applyTwoRefs =
                PatchProxy.applyTwoRefs(input, extensionRegistry, null, ActivityMedal.class, "19");
        if (applyTwoRefs != PatchProxyResult.class) {
            return (ActivityMedal) applyTwoRefs;
        }
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        Object builder = PatchProxy.apply(null, this, ActivityMedal.class, "20");
        if (builder != PatchProxyResult.class) {
            return (Builder) builder;
        }
        // newBuilderForType and newBuilder both start from an empty Builder.
        return newBuilder();
    }

    public static Builder newBuilder() {
        Object builder = PatchProxy.apply(null, null, ActivityMedal.class, "21");
        if (builder != PatchProxyResult.class) {
            return (Builder) builder;
        }
        // toBuilder on the default instance takes its short path and returns a plain new Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ActivityMedal prototype) {
        Object builder = PatchProxy.applyOneRefs(prototype, null, ActivityMedal.class, "22");
        if (builder != PatchProxyResult.class) {
            return (Builder) builder;
        }
        // Only the prototype's fields that differ from their defaults, plus its unknown fields,
        // are copied. See Builder.mergeFrom(ActivityMedal).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        Object builder = PatchProxy.apply(null, this, ActivityMedal.class, "23");
        if (builder != PatchProxyResult.class) {
            return (Builder) builder;
        }
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        Object builder =
                PatchProxy.applyOneRefs(parent, this, ActivityMedal.class, "24");
        if (builder != PatchProxyResult.class) {
            return (Builder) builder;
        }
        // A builder tied to a parent reports its changes to that parent through onChanged.
        Builder builder1 = new Builder(parent);
        return builder1;
    }

    /**
     * A mutable holder for the same three fields. build and buildPartial copy them into a new
     * message, and the builder can still be changed afterwards.
     */
    public static final class Builder
            extends GeneratedMessageV3.Builder<Builder> implements
            ActivityMedalOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HisenseCommonProto.activityMedalDescriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (FieldAccessorTable) apply;
            }
            return HisenseCommonProto.activityMedalFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ActivityMedal.class, ActivityMedal.Builder.class);
        }

        // Construct using ActivityMedal.newBuilder()
        private Builder() {
            // Both constructors call this hook. With only string and int fields there are no
            // nested field builders to create, so the method does nothing after its hook.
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
            Object builder = PatchProxy.apply(null, this, Builder.class, "3");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // super.clear resets the unknown fields. The lines that follow put the three fields
            // back to their proto3 defaults.
            super.clear();
            url_ = "";

            width_ = 0;

            height_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseCommonProto.activityMedalDescriptor;
        }

        @Override
        public ActivityMedal getDefaultInstanceForType() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "4");
            if (builder != PatchProxyResult.class) {
                return (ActivityMedal) builder;
            }
            return ActivityMedal.getDefaultInstance();
        }

        @Override
        public ActivityMedal build() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "5");
            if (builder != PatchProxyResult.class) {
                return (ActivityMedal) builder;
            }
            // The check is kept because this message type has no required fields; a freshly built
            // message sets its memoized flag to 1 on first check.
            ActivityMedal result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ActivityMedal buildPartial() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "6");
            if (builder != PatchProxyResult.class) {
                return (ActivityMedal) builder;
            }
            // The url is copied in whichever form it has, String or ByteString, so no conversion
            // happens here.
            ActivityMedal result = new ActivityMedal(this);
            result.url_ = url_;
            result.width_ = width_;
            result.height_ = height_;
            // onBuilt tells the base class that a message was built from this builder.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "7");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            return super.clone();
        }

        /**
         * The reflective overloads below, setField through addRepeatedField, go through the base
         * class, which uses the accessor table from internalGetFieldAccessorTable.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object builder =
                    PatchProxy.applyTwoRefs(field, value, this, Builder.class, "8");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            Object builder = PatchProxy.applyOneRefs(field, this, Builder.class, "9");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            Object builder =
                    PatchProxy.applyOneRefs(oneof, this, Builder.class, "10");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            // This method and the setters for int values check PatchProxy.isSupport before
            // building the argument array, which here boxes the index.
            if (PatchProxy.isSupport(Builder.class)) {
                Object builder =
                        PatchProxy.applyThreeRefs(field, Integer.valueOf(index), value, this, Builder.class, "11");
                if (builder != PatchProxyResult.class) {
                    return (Builder) builder;
                }
            }
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            Object builder =
                    PatchProxy.applyTwoRefs(field, value, this, Builder.class, "12");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            Object builder =
                    PatchProxy.applyOneRefs(other, this, Builder.class, "13");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // A message of the same type takes the typed merge below. Any other Message goes to
            // the base class, which merges field by field through reflection.
            if (other instanceof ActivityMedal) {
                return mergeFrom((ActivityMedal) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ActivityMedal other) {
            Object builder =
                    PatchProxy.applyOneRefs(other, this, Builder.class, "14");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // Compares by identity: merging the shared empty instance changes nothing, so it
            // returns at once.
            if (other == ActivityMedal.getDefaultInstance()) {
                return this;
            }
            // Follows the proto3 rule that only values different from the default overwrite this
            // builder. For example, with width 5 here and 0 in other, width stays 5, so a merge
            // can never set a field back to zero.
            if (!other.getUrl().isEmpty()) {
                // Takes the raw url_ object, String or ByteString, rather than the decoded string.
                url_ = other.url_;
                onChanged();
            }
            if (other.getWidth() != 0) {
                setWidth(other.getWidth());
            }
            if (other.getHeight() != 0) {
                setHeight(other.getHeight());
            }
            // The other message's unknown fields are merged into this builder's unknown fields
            // rather than replacing them.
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
            Object builder =
                    PatchProxy.applyTwoRefs(input, extensionRegistry, this, Builder.class, "15");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // Parses into a temporary message and then merges it, so only the values that differ
            // from their defaults land in this builder.
            ActivityMedal parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the partial message from the failed parse, so the finally block still
                // merges the fields read before the error.
                parsedMessage = (ActivityMedal) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when there is one;
                // otherwise it rethrows the protobuf exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Starts as the empty string and, as in the message, holds either a String or a ByteString
         * depending on the last getter or setter used.
         */
        public Object url_ = "";

        /**
         * <code>string url = 1;</code>
         *
         * @return The url.
         */
        public String getUrl() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "16");
            if (builder != PatchProxyResult.class) {
                return (String) builder;
            }
            java.lang.Object ref = url_;
            // A ByteString is decoded once and replaced by its String, so repeated reads skip the
            // decoding.
            if (!(ref instanceof java.lang.String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (java.lang.String) ref;
            }
        }

        /**
         * <code>string url = 1;</code>
         *
         * @return The bytes for url.
         */
        public com.google.protobuf.ByteString
        getUrlBytes() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "17");
            if (builder != PatchProxyResult.class) {
                return (ByteString) builder;
            }
            java.lang.Object ref = url_;
            // A String is encoded to UTF-8 once and replaced by the ByteString.
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>string url = 1;</code>
         *
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
                java.lang.String value) {
            Object builder = PatchProxy.applyOneRefs(value, this, Builder.class, "18");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // A null value throws NullPointerException and leaves the field unchanged.
            if (value == null) {
                throw new NullPointerException();
            }

            url_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string url = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "19");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }

            // The default instance's url is the empty string, which is what clear also sets.
            url_ = getDefaultInstance().getUrl();
            onChanged();
            return this;
        }

        /**
         * <code>string url = 1;</code>
         *
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
                com.google.protobuf.ByteString value) {
            Object builder = PatchProxy.applyOneRefs(value, this, Builder.class, "20");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 throw IllegalArgumentException before they are
            // stored, matching the check the parser applies to field 1.
            checkByteStringIsUtf8(value);

            url_ = value;
            onChanged();
            return this;
        }

        public int width_;

        /**
         * <code>int32 width = 2;</code>
         *
         * @return The width.
         */
        public int getWidth() {
            return width_;
        }

        /**
         * <code>int32 width = 2;</code>
         *
         * @param value The width to set.
         * @return This builder for chaining.
         */
        public Builder setWidth(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object builder =
                        PatchProxy.applyOneRefs(value, this, Builder.class, "21");
                if (builder != PatchProxyResult.class) {
                    return (Builder) builder;
                }
            }

            // Any int is stored as given. A negative width later serializes as a 10-byte varint.
            width_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 width = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearWidth() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "22");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // Zero is the default, so after this call writeTo skips field 2.
            width_ = 0;
            onChanged();
            return this;
        }

        public int height_;

        /**
         * <code>int32 height = 3;</code>
         *
         * @return The height.
         */
        public int getHeight() {
            return height_;
        }

        /**
         * <code>int32 height = 3;</code>
         *
         * @param value The height to set.
         * @return This builder for chaining.
         */
        public Builder setHeight(int value) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object builder =
                        PatchProxy.applyOneRefs(value, this, Builder.class, "23");
                if (builder != PatchProxyResult.class) {
                    return (Builder) builder;
                }
            }

            // Like setWidth, any int is stored, and zero means the field is not written.
            height_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int32 height = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHeight() {
            Object builder = PatchProxy.apply(null, this, Builder.class, "24");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            height_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object builder =
                    PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "25");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // Uses the proto3 variant of the base class setter, which replaces the whole
            // unknown-field set.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            Object builder =
                    PatchProxy.applyOneRefs(unknownFields, this, Builder.class, "26");
            if (builder != PatchProxyResult.class) {
                return (Builder) builder;
            }
            // Merges the given set into the existing unknown fields instead of replacing them.
            // Builder.mergeFrom(ActivityMedal) uses this for the other message's fields.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A shared empty message. toBuilder and Builder.mergeFrom compare against it by identity to
     * skip needless copying.
     */
    public static final ActivityMedal DEFAULT_INSTANCE =
            new ActivityMedal();

    public static ActivityMedal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Parser<ActivityMedal>
            PARSER = new AbstractParser<ActivityMedal>() {
        @Override
        public ActivityMedal parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Object applyTwoRefs =
                    PatchProxy.applyTwoRefs(input, extensionRegistry, this, getClass(), "1");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (ActivityMedal) applyTwoRefs;
            }
            // parsePartialFrom runs no required-field check on the result. The base parser's
            // parseFrom methods do that check afterwards.
            return new ActivityMedal(input, extensionRegistry);
        }
    };

    public static Parser<ActivityMedal> parser() {
        return PARSER;
    }

    @Override
    public Parser<ActivityMedal> getParserForType() {
        return PARSER;
    }

    @Override
    public ActivityMedal getDefaultInstanceForType() {
        // Returns the same shared empty instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
