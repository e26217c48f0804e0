/*
 * Holds one configuration message made of five optional nested messages (field numbers 1, 2, 3, 5
 * and 6) and one enum number (field 4), and converts it to and from the protocol buffer wire
 * format. Reading always goes through PARSER into the private stream constructor, which walks the
 * input tag by tag and fills the private fields. Writing goes through writeTo and
 * getSerializedSize, which both skip unset fields under the same conditions. New values are
 * assembled in the mutable WesterosConfigBuilder and frozen by buildPartial into a fresh instance.
 * The shared DEFAULT_INSTANCE, with every field unset, is the starting point for every builder.
 */
package com.kwai.editor.model.protocol;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysCaptureConfigOrBuilder;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DaenerysConfigOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances are not changed after construction: fields are filled only by the stream constructor
 * or by the builder's buildPartial. An unset nested message is held as null, and its getter hands
 * out that type's default instance in its place.
 */
public  final class WesterosConfig extends
        GeneratedMessageV3 implements
            WesterosConfigOrBuilder {
private static final long serialVersionUID = 0L;
    // Use WesterosConfig.newBuilder() to construct.
    private WesterosConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves every nested message null, meaning unset, and sets the enum number to 0.
     * DEFAULT_INSTANCE, newInstance and the first step of the stream constructor all start from
     * this state.
     */
    private WesterosConfig() {
        westerosType_ = 0;
    }

    /**
     * Hook from GeneratedMessageV3 that yields a fresh, empty message of this type.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new WesterosConfig();
    }

    /**
     * Holds any tags read from input that matched no case in the parser; writeTo writes them back
     * out, so unrecognised data survives a read-then-write round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Each tag read here encodes (field number << 3) | wire type, which is why the cases are 10,
     * 18, 26, 32, 42 and 50 rather than 1 to 6.
     */
    private WesterosConfig(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is passed on to every nested readMessage and to parseUnknownField, so a
        // null one is rejected before any input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input or at the end of a length-limited
                // nested message; case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognised tags are stored in unknownFields; parseUnknownField returns
                    // false when it meets an end-group tag, which also stops reading.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1, (1 << 3) | 2, with wire type 2 for length-delimited data.
                    // If the field appears twice, the existing value is turned into a builder, the
                    // new copy is read, and the two are merged and rebuilt, so the second copy
                    // merges into the first rather than replacing it.
                    case 10: {
                        DaenerysCaptureConfig$Builder subBuilder = null;
                        if (captureConfig_ != null) {
                            subBuilder = captureConfig_.toBuilder();
                        }
                        captureConfig_ = input.readMessage(DaenerysCaptureConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(captureConfig_);
                            captureConfig_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 18 is field 2, (2 << 3) | 2, also length-delimited; a repeated
                    // occurrence merges into the earlier value in the same way as field 1.
                    case 18: {
                        DaenerysConfig$Builder subBuilder = null;
                        if (daenerysConfig_ != null) {
                            subBuilder = daenerysConfig_.toBuilder();
                        }
                        daenerysConfig_ = input.readMessage(DaenerysConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(daenerysConfig_);
                            daenerysConfig_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 26 is field 3, (3 << 3) | 2; a repeat is combined through the
                    // RecordConfig builder's mergeConfig.
                    case 26: {
                        RecordConfig.RecordConfigBuilder subBuilder = null;
                        if (recordConfig_ != null) {
                            subBuilder = recordConfig_.toBuilder();
                        }
                        recordConfig_ = input.readMessage(RecordConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeConfig(recordConfig_);
                            recordConfig_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 32 is field 4, (4 << 3) | 0, a varint. The raw number is stored without
                    // checking it against WesterosType, so unknown numbers are kept and later
                    // reported as UNRECOGNIZED by getWesterosType. A later occurrence simply
                    // overwrites the earlier one.
                    case 32: {
                        int rawValue = input.readEnum();

                        westerosType_ = rawValue;
                        break;
                    }
                    // Tag 42 is field 5, (5 << 3) | 2; a repeated occurrence is merged through the
                    // builder's mergeConfig.
                    case 42: {
                        SwitchControlConfig.Builder subBuilder = null;
                        if (switchControlConfig_ != null) {
                            subBuilder = switchControlConfig_.toBuilder();
                        }
                        switchControlConfig_ = input.readMessage(SwitchControlConfig.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeConfig(switchControlConfig_);
                            switchControlConfig_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 50 is field 6, (6 << 3) | 2; a repeated occurrence is merged through the
                    // builder's mergeControl.
                    case 50: {
                        FaceMagicControl.Builder subBuilder = null;
                        if (faceMagicControl_ != null) {
                            subBuilder = faceMagicControl_.toBuilder();
                        }
                        faceMagicControl_ = input.readMessage(FaceMagicControl.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeControl(faceMagicControl_);
                            faceMagicControl_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so callers such as the
            // builder's stream mergeFrom can keep the fields that were read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain IO failures are wrapped, so the constructor only ever throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the unknown fields collected so far are
            // frozen into the message even when parsing stops early.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * The descriptor comes from MVResourceProto; hashCode also mixes its hash into every result.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return MVResourceProto.descriptor;
    }

    /**
     * Binds this class and its builder to the descriptor's field list for reflective access. The
     * table is initialised on first use and reused afterwards.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MVResourceProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        WesterosConfig.class, WesterosConfigBuilder.class);
    }

    /**
     * The field numbers here match the tags in the parsing switch, the numbers passed to writeTo
     * and the values mixed into hashCode.
     */
    public static final int CAPTURECONFIG_FIELD_NUMBER = 1;
    private DaenerysCaptureConfig captureConfig_;
    /**
     * Presence means only a non-null reference. The getter below never returns null, so
     * hasCaptureConfig is the only way to tell unset from set-but-empty.
     */
    public boolean hasCaptureConfig() {
        return captureConfig_ != null;
    }
    public DaenerysCaptureConfig getCaptureConfig() {
        return captureConfig_ == null ? DaenerysCaptureConfig.getDefaultInstance() : captureConfig_;
    }
    /**
     * On a built message there is no live builder, so the read-only view is just the message
     * itself.
     */
    public DaenerysCaptureConfigOrBuilder getCaptureConfigOrBuilder() {
        return getCaptureConfig();
    }

    /**
     * Same presence-by-null scheme as field 1: hasDaenerysConfig reports null-ness and
     * getDaenerysConfig falls back to the default instance.
     */
    public static final int DAENERYSCONFIG_FIELD_NUMBER = 2;
    private DaenerysConfig daenerysConfig_;
    public boolean hasDaenerysConfig() {
        return daenerysConfig_ != null;
    }
    public DaenerysConfig getDaenerysConfig() {
        return daenerysConfig_ == null ? DaenerysConfig.getDefaultInstance() : daenerysConfig_;
    }
    public DaenerysConfigOrBuilder getDaenerysConfigOrBuilder() {
        return getDaenerysConfig();
    }

    /**
     * Same presence-by-null scheme as field 1, with RecordConfig's own default instance as the
     * fallback.
     */
    public static final int RECORDCONFIG_FIELD_NUMBER = 3;
    private RecordConfig recordConfig_;
    public boolean hasRecordConfig() {
        return recordConfig_ != null;
    }
    public RecordConfig getRecordConfig() {
        return recordConfig_ == null ? RecordConfig.getDefaultInstance() : recordConfig_;
    }
    public RecordConfigOrBuilder getRecordConfigOrBuilder() {
        return getRecordConfig();
    }

    public static final int WESTEROSTYPE_FIELD_NUMBER = 4;
    /**
     * The enum is kept as its raw number and has no presence flag; 0 is both the starting value
     * and what remains when the field is absent from input.
     */
    private int westerosType_;
    public int getWesterosTypeValue() {
        return westerosType_;
    }
    /**
     * valueOf returns null for numbers with no matching constant, and that case is mapped to
     * UNRECOGNIZED. For example, if 99 has no constant, this returns UNRECOGNIZED while
     * getWesterosTypeValue still returns 99.
     */
    public WesterosType getWesterosType() {
        @SuppressWarnings("deprecation")
        WesterosType result = WesterosType.valueOf(westerosType_);
        return result == null ? WesterosType.UNRECOGNIZED : result;
    }

    /**
     * Same presence-by-null scheme as field 1, for field 5.
     */
    public static final int SWITCHCONTROLCONFIG_FIELD_NUMBER = 5;
    private SwitchControlConfig switchControlConfig_;
    public boolean hasSwitchControlConfig() {
        return switchControlConfig_ != null;
    }
    public SwitchControlConfig getSwitchControlConfig() {
        return switchControlConfig_ == null ? SwitchControlConfig.getDefaultInstance() : switchControlConfig_;
    }
    public SwitchControlConfigOrBuilder getSwitchControlConfigOrBuilder() {
        return getSwitchControlConfig();
    }

    /**
     * Same presence-by-null scheme as field 1, for field 6.
     */
    public static final int FACEMAGICCONTROL_FIELD_NUMBER = 6;
    private FaceMagicControl faceMagicControl_;
    public boolean hasFaceMagicControl() {
        return faceMagicControl_ != null;
    }
    public FaceMagicControl getFaceMagicControl() {
        return faceMagicControl_ == null ? FaceMagicControl.getDefaultInstance() : faceMagicControl_;
    }
    public FaceMagicControlOrBuilder getFaceMagicControlOrBuilder() {
        return getFaceMagicControl();
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 false, 1 true. No field is checked, so
     * the first call stores 1 and every call returns true.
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
     * Writes the set fields in field-number order from 1 to 6, then the unknown fields. Null
     * nested messages are omitted entirely.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (captureConfig_ != null) {
            output.writeMessage(1, getCaptureConfig());
        }
        if (daenerysConfig_ != null) {
            output.writeMessage(2, getDaenerysConfig());
        }
        if (recordConfig_ != null) {
            output.writeMessage(3, getRecordConfig());
        }
        // The enum is omitted when it equals CameraWesteros's number. On reading, an absent field
        // 4 leaves westerosType_ at the constructor's 0.
        if (westerosType_ != WesterosType.CameraWesteros.getNumber()) {
            output.writeEnum(4, westerosType_);
        }
        if (switchControlConfig_ != null) {
            output.writeMessage(5, getSwitchControlConfig());
        }
        if (faceMagicControl_ != null) {
            output.writeMessage(6, getFaceMagicControl());
        }
        // Unknown fields go last, after all known fields, so data kept from parsing is re-emitted
        // unchanged.
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed; because the message
     * does not change after construction, the cached value stays valid. Every condition mirrors
     * writeTo, so the size matches the bytes actually written.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (captureConfig_ != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // serialized size.
            size += CodedOutputStream
                    .computeMessageSize(1, getCaptureConfig());
        }
        if (daenerysConfig_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getDaenerysConfig());
        }
        if (recordConfig_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getRecordConfig());
        }
        if (westerosType_ != WesterosType.CameraWesteros.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(4, westerosType_);
        }
        if (switchControlConfig_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(5, getSwitchControlConfig());
        }
        if (faceMagicControl_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getFaceMagicControl());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Message fields are compared by presence first, so an unset field and one set to an empty
     * message are not equal. The enum is compared by raw number, and other types are passed to
     * super.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WesterosConfig)) {
            return super.equals(obj);
        }
        WesterosConfig other = (WesterosConfig) obj;

        if (hasCaptureConfig() != other.hasCaptureConfig()) return false;
        if (hasCaptureConfig()) {
            if (!getCaptureConfig()
                    .equals(other.getCaptureConfig())) return false;
        }
        if (hasDaenerysConfig() != other.hasDaenerysConfig()) return false;
        if (hasDaenerysConfig()) {
            if (!getDaenerysConfig()
                    .equals(other.getDaenerysConfig())) return false;
        }
        if (hasRecordConfig() != other.hasRecordConfig()) return false;
        if (hasRecordConfig()) {
            if (!getRecordConfig()
                    .equals(other.getRecordConfig())) return false;
        }
        if (westerosType_ != other.westerosType_) return false;
        if (hasSwitchControlConfig() != other.hasSwitchControlConfig()) return false;
        if (hasSwitchControlConfig()) {
            if (!getSwitchControlConfig()
                    .equals(other.getSwitchControlConfig())) return false;
        }
        if (hasFaceMagicControl() != other.hasFaceMagicControl()) return false;
        if (hasFaceMagicControl()) {
            if (!getFaceMagicControl()
                    .equals(other.getFaceMagicControl())) return false;
        }
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different leftover input compare unequal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * Cached in memoizedHashCode, with 0 meaning not computed, so a real hash of 0 is recomputed
     * on every call. Each present message field mixes in its field number times 37 and then its
     * value times 53. The enum is always mixed in, even at 0, matching equals, which always
     * compares it.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasCaptureConfig()) {
            hash = (37 * hash) + CAPTURECONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getCaptureConfig().hashCode();
        }
        if (hasDaenerysConfig()) {
            hash = (37 * hash) + DAENERYSCONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getDaenerysConfig().hashCode();
        }
        if (hasRecordConfig()) {
            hash = (37 * hash) + RECORDCONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getRecordConfig().hashCode();
        }
        hash = (37 * hash) + WESTEROSTYPE_FIELD_NUMBER;
        hash = (53 * hash) + westerosType_;
        if (hasSwitchControlConfig()) {
            hash = (37 * hash) + SWITCHCONTROLCONFIG_FIELD_NUMBER;
            hash = (53 * hash) + getSwitchControlConfig().hashCode();
        }
        if (hasFaceMagicControl()) {
            hash = (37 * hash) + FACEMAGICCONTROL_FIELD_NUMBER;
            hash = (53 * hash) + getFaceMagicControl().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload delegates to PARSER and so to the stream
     * constructor. The byte-based forms report bad data as InvalidProtocolBufferException.
     */
    public static WesterosConfig parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static WesterosConfig parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WesterosConfig parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static WesterosConfig parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WesterosConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static WesterosConfig parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream-based forms use parseWithIOException, which lets the underlying IOException out
     * instead of leaving it wrapped.
     */
    public static WesterosConfig parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static WesterosConfig parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a varint length and then parse exactly that many bytes, so
     * several messages can be read one after another from a single stream.
     */
    public static WesterosConfig parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static WesterosConfig parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static WesterosConfig parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static WesterosConfig parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public WesterosConfigBuilder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder returns a fresh builder with every field
     * unset.
     */
    public static WesterosConfigBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Only the fields the prototype has set are copied, through mergeWesterosConfig; the enum is
     * copied only when non-zero.
     */
    public static WesterosConfigBuilder newBuilder(WesterosConfig prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeWesterosConfig(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips the merge; any other instance is
     * copied into a new builder by merging.
     */
    @Override
    public WesterosConfigBuilder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new WesterosConfigBuilder() : new WesterosConfigBuilder().mergeWesterosConfig(this);
    }

    /**
     * Creates a builder tied to a parent builder, which is notified through onChanged when this
     * one is edited.
     */
    @Override
    protected WesterosConfigBuilder newBuilderForType(
            BuilderParent parent) {
        WesterosConfigBuilder builder = new WesterosConfigBuilder(parent);
        return builder;
    }
    /**
     * Mutable counterpart of WesterosConfig. Each nested message is held either as a plain value
     * or through a SingleFieldBuilderV3, and every accessor checks the sub-builder first.
     */
    public static final class WesterosConfigBuilder extends
            GeneratedMessageV3.Builder<WesterosConfigBuilder> implements
                WesterosConfigOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return MVResourceProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            WesterosConfig.class, WesterosConfigBuilder.class);
        }

        // Construct using com.kwai.editor.model.protocol.WesterosConfig.newBuilder()
        private WesterosConfigBuilder() {
            maybeForceBuilderInitialization();
        }

        private WesterosConfigBuilder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        /**
         * Returns the builder to the empty state: every nested message unset, any sub-builders
         * dropped so later reads use the plain fields, and the enum back to 0.
         */
        @Override
        public WesterosConfigBuilder clear() {
            super.clear();
            if (captureConfigBuilder_ == null) {
                captureConfig_ = null;
            } else {
                captureConfig_ = null;
                captureConfigBuilder_ = null;
            }
            if (daenerysConfigBuilder_ == null) {
                daenerysConfig_ = null;
            } else {
                daenerysConfig_ = null;
                daenerysConfigBuilder_ = null;
            }
            if (recordConfigBuilder_ == null) {
                recordConfig_ = null;
            } else {
                recordConfig_ = null;
                recordConfigBuilder_ = null;
            }
            westerosType_ = 0;

            if (switchControlConfigBuilder_ == null) {
                switchControlConfig_ = null;
            } else {
                switchControlConfig_ = null;
                switchControlConfigBuilder_ = null;
            }
            if (faceMagicControlBuilder_ == null) {
                faceMagicControl_ = null;
            } else {
                faceMagicControl_ = null;
                faceMagicControlBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return MVResourceProto.descriptor;
        }

        @Override
        public WesterosConfig getDefaultInstanceForType() {
            return WesterosConfig.getDefaultInstance();
        }

        /**
         * Because isInitialized on the message always returns true, this check never fails and
         * build behaves like buildPartial.
         */
        @Override
        public WesterosConfig build() {
            WesterosConfig result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the builder's current values into a new message. Plain nested values are passed
         * by reference, while live sub-builders are built first. onBuilt is called before
         * returning.
         */
        @Override
        public WesterosConfig buildPartial() {
            WesterosConfig result = new WesterosConfig(this);
            if (captureConfigBuilder_ == null) {
                result.captureConfig_ = captureConfig_;
            } else {
                result.captureConfig_ = captureConfigBuilder_.build();
            }
            if (daenerysConfigBuilder_ == null) {
                result.daenerysConfig_ = daenerysConfig_;
            } else {
                result.daenerysConfig_ = daenerysConfigBuilder_.build();
            }
            if (recordConfigBuilder_ == null) {
                result.recordConfig_ = recordConfig_;
            } else {
                result.recordConfig_ = recordConfigBuilder_.build();
            }
            result.westerosType_ = westerosType_;
            if (switchControlConfigBuilder_ == null) {
                result.switchControlConfig_ = switchControlConfig_;
            } else {
                result.switchControlConfig_ = switchControlConfigBuilder_.build();
            }
            if (faceMagicControlBuilder_ == null) {
                result.faceMagicControl_ = faceMagicControl_;
            } else {
                result.faceMagicControl_ = faceMagicControlBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public WesterosConfigBuilder clone() {
            return super.clone();
        }
        /**
         * This and the neighbouring reflective overrides only narrow the return type to
         * WesterosConfigBuilder so that calls can be chained.
         */
        @Override
        public WesterosConfigBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public WesterosConfigBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public WesterosConfigBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public WesterosConfigBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public WesterosConfigBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * A WesterosConfig takes the typed field-by-field merge; any other message type falls back
         * to the superclass's descriptor-driven merge.
         */
        @Override
        public WesterosConfigBuilder mergeFrom(Message other) {
            if (other instanceof WesterosConfig) {
                return mergeWesterosConfig((WesterosConfig)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the shared default instance changes nothing, so it returns at once. Only fields
         * that are set in other are merged, and nested messages are merged recursively rather than
         * replaced.
         */
        public WesterosConfigBuilder mergeWesterosConfig(WesterosConfig other) {
            if (other == WesterosConfig.getDefaultInstance()) return this;
            if (other.hasCaptureConfig()) {
                mergeCaptureConfig(other.getCaptureConfig());
            }
            if (other.hasDaenerysConfig()) {
                mergeDaenerysConfig(other.getDaenerysConfig());
            }
            if (other.hasRecordConfig()) {
                mergeRecordConfig(other.getRecordConfig());
            }
            // The enum is copied only when non-zero. If this builder holds 3 and other holds 0,
            // the result stays 3; if other holds 2, it becomes 2.
            if (other.westerosType_ != 0) {
                setWesterosTypeValue(other.getWesterosTypeValue());
            }
            if (other.hasSwitchControlConfig()) {
                mergeSwitchControlConfig(other.getSwitchControlConfig());
            }
            if (other.hasFaceMagicControl()) {
                mergeFaceMagicControl(other.getFaceMagicControl());
            }
            // Leftover unknown fields from other are added to this builder's own, and onChanged
            // then notifies any parent builder.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is checked here, so a builder always reports itself complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * If parsing fails, the finally block still merges the partly read message before the
         * exception leaves. The builder therefore keeps every field read before the error.
         */
        @Override
        public WesterosConfigBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            WesterosConfig parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (WesterosConfig) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the failure came from
                // the stream, and the parse exception otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeWesterosConfig(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The plain value is used while captureConfigBuilder_ is null; once a sub-builder exists
         * it holds the live value instead.
         */
        private DaenerysCaptureConfig captureConfig_;
        private SingleFieldBuilderV3<
                DaenerysCaptureConfig, DaenerysCaptureConfig$Builder, DaenerysCaptureConfigOrBuilder> captureConfigBuilder_;
        /**
         * Also reports presence whenever a sub-builder exists, even if nothing has been written
         * into it.
         */
        public boolean hasCaptureConfig() {
            return captureConfigBuilder_ != null || captureConfig_ != null;
        }
        public DaenerysCaptureConfig getCaptureConfig() {
            return captureConfigBuilder_ != null ? captureConfigBuilder_.getMessage()
                    : captureConfig_ == null ? DaenerysCaptureConfig.getDefaultInstance() : captureConfig_;
        }
        public DaenerysCaptureConfigOrBuilder getCaptureConfigOrBuilder() {
            return captureConfigBuilder_ != null ? captureConfigBuilder_.getMessageOrBuilder() : getCaptureConfig();
        }
        /**
         * With an existing value, a new message is built by merging value into it, so value's set
         * fields win and nested messages combine. With no existing value, value itself is adopted.
         * onChanged is called only on the plain path, because the sub-builder notifies on its own.
         */
        public WesterosConfigBuilder mergeCaptureConfig(DaenerysCaptureConfig value) {
            if (captureConfigBuilder_ == null) {
                if (captureConfig_ != null) {
                    captureConfig_ =
                            DaenerysCaptureConfig.newBuilder(captureConfig_).mergeFrom(value).buildPartial();
                } else {
                    captureConfig_ = value;
                }
                onChanged();
            } else {
                captureConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        private DaenerysConfig daenerysConfig_;
        private SingleFieldBuilderV3<
                DaenerysConfig, DaenerysConfig$Builder, DaenerysConfigOrBuilder> daenerysConfigBuilder_;
        public boolean hasDaenerysConfig() {
            return daenerysConfigBuilder_ != null || daenerysConfig_ != null;
        }
        public DaenerysConfig getDaenerysConfig() {
            return daenerysConfigBuilder_ != null ? daenerysConfigBuilder_.getMessage()
                    : daenerysConfig_ == null ? DaenerysConfig.getDefaultInstance() : daenerysConfig_;
        }
        public DaenerysConfigOrBuilder getDaenerysConfigOrBuilder() {
            return daenerysConfigBuilder_ != null ? daenerysConfigBuilder_.getMessageOrBuilder() : getDaenerysConfig();
        }
        /**
         * Same merge rule as mergeCaptureConfig: combine with an existing value, adopt value when
         * there is none, and notify only on the plain path.
         */
        public WesterosConfigBuilder mergeDaenerysConfig(DaenerysConfig value) {
            if (daenerysConfigBuilder_ == null) {
                if (daenerysConfig_ != null) {
                    daenerysConfig_ =
                            DaenerysConfig.newBuilder(daenerysConfig_).mergeFrom(value).buildPartial();
                } else {
                    daenerysConfig_ = value;
                }
                onChanged();
            } else {
                daenerysConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        private RecordConfig recordConfig_;
        private SingleFieldBuilderV3<
                RecordConfig, RecordConfig.RecordConfigBuilder, RecordConfigOrBuilder> recordConfigBuilder_;
        public boolean hasRecordConfig() {
            return recordConfigBuilder_ != null || recordConfig_ != null;
        }
        public RecordConfig getRecordConfig() {
            return recordConfigBuilder_ != null ? recordConfigBuilder_.getMessage()
                    : recordConfig_ == null ? RecordConfig.getDefaultInstance() : recordConfig_;
        }
        public RecordConfigOrBuilder getRecordConfigOrBuilder() {
            return recordConfigBuilder_ != null ? recordConfigBuilder_.getMessageOrBuilder() : getRecordConfig();
        }
        /**
         * Same merge rule as mergeCaptureConfig, combining through RecordConfig's builder method
         * mergeConfig.
         */
        public WesterosConfigBuilder mergeRecordConfig(RecordConfig value) {
            if (recordConfigBuilder_ == null) {
                if (recordConfig_ != null) {
                    recordConfig_ =
                            RecordConfig.newBuilder(recordConfig_).mergeConfig(value).buildPartial();
                } else {
                    recordConfig_ = value;
                }
                onChanged();
            } else {
                recordConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Raw enum number, as on the message. Nothing here restricts it to known WesterosType
         * numbers.
         */
        private int westerosType_;
        public int getWesterosTypeValue() {
            return westerosType_;
        }
        public WesterosType getWesterosType() {
            WesterosType result = WesterosType.valueOf(westerosType_);
            return result == null ? WesterosType.UNRECOGNIZED : result;
        }
        /**
         * Accepts any int without checking it. A number with no constant is kept, written out as
         * is, and read back as UNRECOGNIZED by getWesterosType.
         */
        public WesterosConfigBuilder setWesterosTypeValue(int value) {
            westerosType_ = value;
            onChanged();
            return this;
        }

        private SwitchControlConfig switchControlConfig_;
        private SingleFieldBuilderV3<
                SwitchControlConfig, SwitchControlConfig.Builder, SwitchControlConfigOrBuilder> switchControlConfigBuilder_;
        public boolean hasSwitchControlConfig() {
            return switchControlConfigBuilder_ != null || switchControlConfig_ != null;
        }
        public SwitchControlConfig getSwitchControlConfig() {
            return switchControlConfigBuilder_ != null ? switchControlConfigBuilder_.getMessage()
                    : switchControlConfig_ == null ? SwitchControlConfig.getDefaultInstance() : switchControlConfig_;
        }
        public SwitchControlConfigOrBuilder getSwitchControlConfigOrBuilder() {
            return switchControlConfigBuilder_ != null ? switchControlConfigBuilder_.getMessageOrBuilder() : getSwitchControlConfig();
        }
        /**
         * Same merge rule as mergeCaptureConfig, combining through SwitchControlConfig's builder
         * method mergeConfig.
         */
        public WesterosConfigBuilder mergeSwitchControlConfig(SwitchControlConfig value) {
            if (switchControlConfigBuilder_ == null) {
                if (switchControlConfig_ != null) {
                    switchControlConfig_ =
                            SwitchControlConfig.newBuilder(switchControlConfig_).mergeConfig(value).buildPartial();
                } else {
                    switchControlConfig_ = value;
                }
                onChanged();
            } else {
                switchControlConfigBuilder_.mergeFrom(value);
            }

            return this;
        }

        private FaceMagicControl faceMagicControl_;
        private SingleFieldBuilderV3<
                FaceMagicControl, FaceMagicControl.Builder, FaceMagicControlOrBuilder> faceMagicControlBuilder_;
        public boolean hasFaceMagicControl() {
            return faceMagicControlBuilder_ != null || faceMagicControl_ != null;
        }
        public FaceMagicControl getFaceMagicControl() {
            return faceMagicControlBuilder_ != null ? faceMagicControlBuilder_.getMessage()
                    : faceMagicControl_ == null ? FaceMagicControl.getDefaultInstance() : faceMagicControl_;
        }
        public FaceMagicControlOrBuilder getFaceMagicControlOrBuilder() {
            return faceMagicControlBuilder_ != null ? faceMagicControlBuilder_.getMessageOrBuilder() : getFaceMagicControl();
        }
        /**
         * Same merge rule as mergeCaptureConfig, combining through FaceMagicControl's builder
         * method mergeControl.
         */
        public WesterosConfigBuilder mergeFaceMagicControl(FaceMagicControl value) {
            if (faceMagicControlBuilder_ == null) {
                if (faceMagicControl_ != null) {
                    faceMagicControl_ =
                            FaceMagicControl.newBuilder(faceMagicControl_).mergeControl(value).buildPartial();
                } else {
                    faceMagicControl_ = value;
                }
                onChanged();
            } else {
                faceMagicControlBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * Delegates to the superclass and only narrows the return type so that calls can be
         * chained.
         */
        @Override
        public final WesterosConfigBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final WesterosConfigBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance with every field unset. newBuilder, toBuilder and mergeWesterosConfig
     * compare against it by identity to skip needless copying.
     */
    private static final WesterosConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new WesterosConfig();
    }

    public static WesterosConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse path ends here. parsePartialFrom runs the stream constructor and does not check
     * isInitialized on the result.
     */
    private static final Parser<WesterosConfig>
            PARSER = new AbstractParser<WesterosConfig>() {
        @Override
        public WesterosConfig parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new WesterosConfig(input, extensionRegistry);
        }
    };

    /**
     * Exposes the same PARSER instance that getParserForType returns, for callers that parse
     * without first holding a message.
     */
    public static Parser<WesterosConfig> parser() {
        return PARSER;
    }

    @Override
    public Parser<WesterosConfig> getParserForType() {
        return PARSER;
    }

    @Override
    public WesterosConfig getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
