/*
 * Protocol-buffer message holding seven settings: six boolean switches and one BeautifyVersion
 * value kept as its raw enum number. Instances come from PARSER, which runs the stream-reading
 * constructor until the input ends, or from Builder, whose buildPartial copies its fields into a
 * new instance. Encoding goes through writeTo and getSerializedSize: only non-default fields are
 * written, followed by any unknown fields kept from parsing. Size, hash and initialization state
 * are cached on first use, which relies on an instance never changing after construction.
 * DEFAULT_INSTANCE is the all-default message, and toBuilder and mergeControl short-circuit on it;
 * descriptors and reflective accessors come from MVResourceProto.
 */
package com.kwai.editor.model.protocol;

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
import com.kwai.video.westeros.models.BeautifyVersion;

public  final class FaceMagicControl extends
        GeneratedMessageV3 implements
        FaceMagicControlOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Only Builder.buildPartial calls this, and it assigns every field after this returns, so the
     * new object is complete before anyone else sees it.
     */
    private FaceMagicControl(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Booleans already start false in Java; the version is set to 0, which mergeControl treats as
     * "not set".
     */
    private FaceMagicControl() {
        beauitfyVersion_ = 0;
    }

    /**
     * Lets the protobuf runtime create empty instances reflectively without going through Builder.
     */
    @Override
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new FaceMagicControl();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tag/value pairs until readTag returns 0 at end of input, or until parseUnknownField
     * returns false when it meets an end-group tag. A null registry fails with
     * NullPointerException before any bytes are read.
     */
    private FaceMagicControl(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Tags this class does not know are collected here, so writeTo can emit them again and a
        // parse-then-write round trip keeps them.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A Java switch matches by value, so putting default first does not change
                // dispatch. Each case is a protobuf tag, (field number << 3) | wire type; for
                // example 8 = 1 << 3 | 0 is field 1 as a varint and 48 = 6 << 3 | 0 is field 6.
                // The same field number arriving with another wire type, e.g. tag 10, falls to
                // default and is kept as an unknown field.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        deformControl_ = input.readBool();
                        break;
                    }
                    case 16: {

                        makeupControl_ = input.readBool();
                        break;
                    }
                    case 24: {

                        beautyControl_ = input.readBool();
                        break;
                    }
                    case 32: {

                        slimmingControl_ = input.readBool();
                        break;
                    }
                    case 40: {

                        adjustControl_ = input.readBool();
                        break;
                    }
                    case 48: {
                        // The enum number is stored without checking it against BeautifyVersion,
                        // so numbers this build does not know are kept and written back out
                        // unchanged.
                        int rawValue = input.readEnum();

                        beauitfyVersion_ = rawValue;
                        break;
                    }
                    case 56: {

                        lookupControl_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so Builder.mergeFrom can still merge a partial
            // result before it rethrows.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so every caller sees a single exception type that
            // also carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even a partial message handed out through an
            // exception has its unknown fields fixed.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MVResourceProto.descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Accessors are bound on first use; the message and Builder classes are passed so
        // reflective get/set calls reach the fields declared here.
        return MVResourceProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        FaceMagicControl.class, FaceMagicControl.Builder.class);
    }

    /**
     * Field numbers used by writeTo and getSerializedSize and mixed into hashCode; each must match
     * its tag in the parsing switch (number << 3).
     */
    public static final int DEFORMCONTROL_FIELD_NUMBER = 1;
    private boolean deformControl_;
    public boolean getDeformControl() {
        return deformControl_;
    }

    public static final int MAKEUPCONTROL_FIELD_NUMBER = 2;
    private boolean makeupControl_;
    public boolean getMakeupControl() {
        return makeupControl_;
    }

    public static final int BEAUTYCONTROL_FIELD_NUMBER = 3;
    private boolean beautyControl_;
    public boolean getBeautyControl() {
        return beautyControl_;
    }

    public static final int SLIMMINGCONTROL_FIELD_NUMBER = 4;
    private boolean slimmingControl_;
    public boolean getSlimmingControl() {
        return slimmingControl_;
    }

    public static final int ADJUSTCONTROL_FIELD_NUMBER = 5;
    private boolean adjustControl_;
    public boolean getAdjustControl() {
        return adjustControl_;
    }

    public static final int BEAUITFYVERSION_FIELD_NUMBER = 6;
    /**
     * Raw enum number; getBeauitfyVersion converts it, getBeauitfyVersionValue returns it as is.
     */
    private int beauitfyVersion_;
    public int getBeauitfyVersionValue() {
        return beauitfyVersion_;
    }
    /**
     * valueOf returns null for a number with no constant, which is mapped to UNRECOGNIZED; the raw
     * number stays available from getBeauitfyVersionValue.
     */
    public BeautifyVersion getBeauitfyVersion() {
        BeautifyVersion result = BeautifyVersion.valueOf(beauitfyVersion_);
        return result == null ? BeautifyVersion.UNRECOGNIZED : result;
    }

    public static final int LOOKUPCONTROL_FIELD_NUMBER = 7;
    private boolean lookupControl_;
    public boolean getLookupControl() {
        return lookupControl_;
    }

    /**
     * -1 means not yet computed, 1 true, 0 false; no code here ever stores 0, so the check always
     * ends up true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending number order and skips each one still at its default (false, or
     * the kBeautifyVersionDefault number). A message with every switch off and the default version
     * therefore writes only its unknown fields, possibly zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        if (deformControl_ != false) {
            output.writeBool(1, deformControl_);
        }
        if (makeupControl_ != false) {
            output.writeBool(2, makeupControl_);
        }
        if (beautyControl_ != false) {
            output.writeBool(3, beautyControl_);
        }
        if (slimmingControl_ != false) {
            output.writeBool(4, slimmingControl_);
        }
        if (adjustControl_ != false) {
            output.writeBool(5, adjustControl_);
        }
        if (beauitfyVersion_ != BeautifyVersion.kBeautifyVersionDefault.getNumber()) {
            output.writeEnum(6, beauitfyVersion_);
        }
        if (lookupControl_ != false) {
            output.writeBool(7, lookupControl_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. The conditions below must match writeTo
        // exactly, or a length prefix computed here would not fit the bytes written. Example: only
        // deformControl true gives computeBoolSize(1, true) = 1 tag byte + 1 value byte = 2, plus
        // the unknown fields.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (deformControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(1, deformControl_);
        }
        if (makeupControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(2, makeupControl_);
        }
        if (beautyControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(3, beautyControl_);
        }
        if (slimmingControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(4, slimmingControl_);
        }
        if (adjustControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, adjustControl_);
        }
        if (beauitfyVersion_ != BeautifyVersion.kBeautifyVersionDefault.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(6, beauitfyVersion_);
        }
        if (lookupControl_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(7, lookupControl_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares raw enum numbers rather than converted constants, so two different unrecognized
     * versions are unequal even though both read as UNRECOGNIZED. Objects of another type go to
     * the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FaceMagicControl)) {
            return super.equals(obj);
        }
        FaceMagicControl other = (FaceMagicControl) obj;

        if (getDeformControl()
                != other.getDeformControl()) return false;
        if (getMakeupControl()
                != other.getMakeupControl()) return false;
        if (getBeautyControl()
                != other.getBeautyControl()) return false;
        if (getSlimmingControl()
                != other.getSlimmingControl()) return false;
        if (getAdjustControl()
                != other.getAdjustControl()) return false;
        if (beauitfyVersion_ != other.beauitfyVersion_) return false;
        if (getLookupControl()
                != other.getLookupControl()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means "not computed"; a hash that really is 0 is recomputed on each call and gives the
        // same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number with its value, then the unknown fields:
        // the same inputs equals compares, so equal messages hash the same.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + DEFORMCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getDeformControl());
        hash = (37 * hash) + MAKEUPCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getMakeupControl());
        hash = (37 * hash) + BEAUTYCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getBeautyControl());
        hash = (37 * hash) + SLIMMINGCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSlimmingControl());
        hash = (37 * hash) + ADJUSTCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getAdjustControl());
        hash = (37 * hash) + BEAUITFYVERSION_FIELD_NUMBER;
        hash = (53 * hash) + beauitfyVersion_;
        hash = (37 * hash) + LOOKUPCONTROL_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getLookupControl());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom overloads delegate to PARSER; the byte-based ones report malformed input as
     * InvalidProtocolBufferException.
     */
    public static FaceMagicControl parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceMagicControl parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaceMagicControl parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceMagicControl parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaceMagicControl parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static FaceMagicControl parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FaceMagicControl parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Stream overloads go through parseWithIOException, so a read failure in the stream comes
        // out as its original IOException rather than wrapped.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FaceMagicControl parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FaceMagicControl parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix first and then only that many bytes, so several messages
        // can be read one after another from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static FaceMagicControl parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FaceMagicControl parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static FaceMagicControl parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder takes the fast path and returns an empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FaceMagicControl prototype) {
        // Copies only the prototype's non-default fields, per mergeControl.
        return DEFAULT_INSTANCE.toBuilder().mergeControl(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so merging is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeControl(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder with a parent reports changes through onChanged so an enclosing builder can
        // see them.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable mirror of the message's fields. Each setter calls onChanged and returns this for
     * chaining; build or buildPartial snapshot the current values into a new immutable message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            FaceMagicControlOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MVResourceProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            FaceMagicControl.class, FaceMagicControl.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (FaceMagicControl
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Resets every field to the same values the no-arg message constructor leaves, so a
            // cleared builder builds a message equal to the default instance.
            super.clear();
            deformControl_ = false;

            makeupControl_ = false;

            beautyControl_ = false;

            slimmingControl_ = false;

            adjustControl_ = false;

            beauitfyVersion_ = 0;

            lookupControl_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MVResourceProto.descriptor;
        }

        @Override
        public FaceMagicControl getDefaultInstanceForType() {
            return FaceMagicControl.getDefaultInstance();
        }

        @Override
        public FaceMagicControl build() {
            // The message's isInitialized always returns true, so this never throws for this type
            // and behaves like buildPartial.
            FaceMagicControl result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FaceMagicControl buildPartial() {
            // Fields are primitives copied by value, so later setter calls on this builder do not
            // change the returned message.
            FaceMagicControl result = new FaceMagicControl(this);
            result.deformControl_ = deformControl_;
            result.makeupControl_ = makeupControl_;
            result.beautyControl_ = beautyControl_;
            result.slimmingControl_ = slimmingControl_;
            result.adjustControl_ = adjustControl_;
            result.beauitfyVersion_ = beauitfyVersion_;
            result.lookupControl_ = lookupControl_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Same-type input takes the field-by-field path; any other Message goes through the
            // superclass's reflective merge.
            if (other instanceof FaceMagicControl) {
                return mergeControl((FaceMagicControl)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Only non-default values in other overwrite this builder, so a false in other cannot
         * clear a true here. Example: this deformControl true, other false, so it stays true;
         * other true sets it. The default instance is detected by identity and changes nothing.
         */
        public Builder mergeControl(FaceMagicControl other) {
            if (other == FaceMagicControl.getDefaultInstance()) return this;
            if (other.getDeformControl() != false) {
                setDeformControl(other.getDeformControl());
            }
            if (other.getMakeupControl() != false) {
                setMakeupControl(other.getMakeupControl());
            }
            if (other.getBeautyControl() != false) {
                setBeautyControl(other.getBeautyControl());
            }
            if (other.getSlimmingControl() != false) {
                setSlimmingControl(other.getSlimmingControl());
            }
            if (other.getAdjustControl() != false) {
                setAdjustControl(other.getAdjustControl());
            }
            // Unlike writeTo, this tests the version against a literal 0 rather than
            // kBeautifyVersionDefault.
            if (other.beauitfyVersion_ != 0) {
                setBeauitfyVersionValue(other.getBeauitfyVersionValue());
            }
            if (other.getLookupControl() != false) {
                setLookupControl(other.getLookupControl());
            }
            // Unknown fields from other are merged in, not replaced, so both sets are kept.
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
                throws java.io.IOException {
            // If parsing fails, the finally block still merges the fields read before the error,
            // and then the exception propagates. unwrapIOException rethrows the original
            // IOException when the parse error wrapped one.
            FaceMagicControl parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (FaceMagicControl) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeControl(parsedMessage);
                }
            }
            return this;
        }

        private boolean deformControl_ ;
        public boolean getDeformControl() {
            return deformControl_;
        }
        public Builder setDeformControl(boolean value) {

            deformControl_ = value;
            onChanged();
            return this;
        }

        private boolean makeupControl_ ;
        public boolean getMakeupControl() {
            return makeupControl_;
        }
        public Builder setMakeupControl(boolean value) {

            makeupControl_ = value;
            onChanged();
            return this;
        }

        private boolean beautyControl_ ;
        public boolean getBeautyControl() {
            return beautyControl_;
        }
        public Builder setBeautyControl(boolean value) {

            beautyControl_ = value;
            onChanged();
            return this;
        }

        private boolean slimmingControl_ ;
        public boolean getSlimmingControl() {
            return slimmingControl_;
        }
        public Builder setSlimmingControl(boolean value) {

            slimmingControl_ = value;
            onChanged();
            return this;
        }

        private boolean adjustControl_ ;
        public boolean getAdjustControl() {
            return adjustControl_;
        }
        public Builder setAdjustControl(boolean value) {

            adjustControl_ = value;
            onChanged();
            return this;
        }

        /**
         * Starts at 0, matching the message's no-arg constructor.
         */
        private int beauitfyVersion_ = 0;
        public int getBeauitfyVersionValue() {
            return beauitfyVersion_;
        }
        public BeautifyVersion getBeauitfyVersion() {
            BeautifyVersion result = BeautifyVersion.valueOf(beauitfyVersion_);
            return result == null ? BeautifyVersion.UNRECOGNIZED : result;
        }
        /**
         * Accepts any int, including numbers with no BeautifyVersion constant; getBeauitfyVersion
         * then reports UNRECOGNIZED.
         */
        public Builder setBeauitfyVersionValue(int value) {
            beauitfyVersion_ = value;
            onChanged();
            return this;
        }

        public Builder setLookupControl(boolean value) {

            lookupControl_ = value;
            onChanged();
            return this;
        }

        private boolean lookupControl_ ;
        public boolean getLookupControl() {
            return lookupControl_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Built once at class load; newBuilder, toBuilder and mergeControl compare against this exact
     * object by identity.
     */
    private static final FaceMagicControl DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FaceMagicControl();
    }

    public static FaceMagicControl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path runs through this parser. parsePartialFrom returns the stream constructor's
     * result, and the AbstractParser parseFrom methods add an initialization check that always
     * passes here.
     */
    private static final Parser<FaceMagicControl> PARSER =
            new AbstractParser<FaceMagicControl>() {
                @Override
                public FaceMagicControl parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new FaceMagicControl(input, extensionRegistry);
                }
            };

    /**
     * Same PARSER that getParserForType returns.
     */
    public static Parser<FaceMagicControl> parser() {
        return PARSER;
    }

    @Override
    public Parser<FaceMagicControl> getParserForType() {
        return PARSER;
    }

    @Override
    public FaceMagicControl getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
