package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf message holding per-frame AR data: two repeated row lists, an optional anchor, a
 * frame-type enum and a tracking flag. Instances are edited only through SystemARData$Builder; the
 * package-private mutators below assume they are working on the builder's own instance.
 */
public final class SystemARData extends GeneratedMessageLite<SystemARData, SystemARData$Builder> implements SystemARDataOrBuilder {
    /**
     * These field numbers must match the ones used in writeTo, getSerializedSize and the tag
     * values in MERGE_FROM_STREAM; changing one without the others breaks the wire format.
     */
    public static final int AR_CAMERA_TRANSFORM_ROW_FIELD_NUMBER = 10;
    public static final int AR_FRAME_TYPE_FIELD_NUMBER = 13;
    public static final int AR_TRACKING_STATE_FIELD_NUMBER = 14;
    /**
     * Created lazily in GET_PARSER under double-checked locking; volatile makes the published
     * parser visible to other threads.
     */
    private static volatile Parser<SystemARData> PARSER = null;
    private int memoizedSerializedSize = -1;
    public static final int SYSTEM_AR_ANCHOR_FIELD_NUMBER = 11;
    public static final int SYSTEM_AR_CAMERA_INTRINSICS_ROW_FIELD_NUMBER = 12;
    /**
     * Shared empty message. It is frozen in the static block, so it must never be edited in place.
     */
    static final SystemARData DEFAULT_INSTANCE = new SystemARData();
    private int arFrameType_;
    private boolean arTrackingState_;
    private int bitField0_;
    /**
     * Starts as the shared empty protobuf list, which cannot be changed; every edit goes through
     * the ensure...IsMutable helper first.
     */
    private Internal.ProtobufList<ARCameraTransformPerRow> arCameraTransformRow_ = emptyProtobufList();
    private SystemARAnchor systemArAnchor_;
    private Internal.ProtobufList<SystemARCameraIntrinsicsPerRow> systemArCameraIntrinsicsRow_ = emptyProtobufList();

    private SystemARData() {
    }

    public List<ARCameraTransformPerRow> getArCameraTransformRowList() {
        return this.arCameraTransformRow_;
    }

    public List<? extends ARCameraTransformPerRowOrBuilder> getArCameraTransformRowOrBuilderList() {
        return this.arCameraTransformRow_;
    }

    public int getArCameraTransformRowCount() {
        return this.arCameraTransformRow_.size();
    }

    public ARCameraTransformPerRow getArCameraTransformRow(int i) {
        return this.arCameraTransformRow_.get(i);
    }

    public ARCameraTransformPerRowOrBuilder getArCameraTransformRowOrBuilder(int i) {
        return this.arCameraTransformRow_.get(i);
    }

    /**
     * A mutable copy replaces the list before any edit, so a frozen or shared list is never
     * changed in place. This includes the empty default and a list frozen by MAKE_IMMUTABLE.
     */
    private void ensureArCameraTransformRowIsMutable() {
        if (!this.arCameraTransformRow_.isModifiable()) {
            this.arCameraTransformRow_ = GeneratedMessageLite.mutableCopy(this.arCameraTransformRow_);
        }
    }

    /**
     * Null elements are rejected up front; the index must lie within the current list.
     */
    void setArCameraTransformRow(int i, ARCameraTransformPerRow aRCameraTransformPerRow) {
        if (aRCameraTransformPerRow == null) {
            throw new NullPointerException();
        }
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.set(i, aRCameraTransformPerRow);
    }

    /**
     * The sub-builder is built at the time of this call and its result is stored.
     */
    void setArCameraTransformRow(int i, ARCameraTransformPerRow$Builder builder) {
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.set(i, builder.build());
    }

    void addArCameraTransformRow(ARCameraTransformPerRow aRCameraTransformPerRow) {
        if (aRCameraTransformPerRow == null) {
            throw new NullPointerException();
        }
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.add(aRCameraTransformPerRow);
    }

    void addArCameraTransformRow(int i, ARCameraTransformPerRow aRCameraTransformPerRow) {
        if (aRCameraTransformPerRow == null) {
            throw new NullPointerException();
        }
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.add(i, aRCameraTransformPerRow);
    }

    void addArCameraTransformRow(ARCameraTransformPerRow$Builder builder) {
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.add(builder.build());
    }

    void addArCameraTransformRow(int i, ARCameraTransformPerRow$Builder builder) {
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.add(i, builder.build());
    }

    /**
     * The whole iterable is appended to the existing rows; it does not replace them.
     */
    final void addAllArCameraTransformRow(Iterable<? extends ARCameraTransformPerRow> iterable) {
        ensureArCameraTransformRowIsMutable();
        AbstractMessageLite.addAll(iterable, this.arCameraTransformRow_);
    }

    /**
     * This installs a fresh empty list instead of clearing in place, so a list still shared with
     * another instance is left untouched.
     */
    final void clearArCameraTransformRow() {
        this.arCameraTransformRow_ = emptyProtobufList();
    }

    /**
     * Even a removal needs the mutable copy first, because the current list may be frozen.
     */
    final void removeArCameraTransformRow(int i) {
        ensureArCameraTransformRowIsMutable();
        this.arCameraTransformRow_.remove(i);
    }

    public boolean hasSystemArAnchor() {
        return this.systemArAnchor_ != null;
    }

    /**
     * Never returns null. When the anchor is unset, this returns the default anchor; use
     * hasSystemArAnchor to tell the two apart.
     */
    public SystemARAnchor getSystemArAnchor() {
        return this.systemArAnchor_ == null ? SystemARAnchor.getDefaultInstance() : this.systemArAnchor_;
    }

    void setSystemArAnchor(SystemARAnchor systemARAnchor) {
        if (systemARAnchor == null) {
            throw new NullPointerException();
        }
        this.systemArAnchor_ = systemARAnchor;
        this.bitField0_ |= 1;
    }

    void setSystemArAnchor(SystemARAnchor$Builder builder) {
        this.systemArAnchor_ = builder.build();
        this.bitField0_ |= 1;
    }

    /**
     * The caller must not pass null, because writeTo tests the field only for null.
     */
    final void mergeSystemArAnchor(SystemARAnchor systemARAnchor) {
        // With nothing to merge into, the argument is stored as it is rather than copied.
        if (this.systemArAnchor_ == null || this.systemArAnchor_ == SystemARAnchor.getDefaultInstance()) {
            this.systemArAnchor_ = systemARAnchor;
        } else {
            // Otherwise the fields are merged: set fields of the argument override the current
            // ones, and buildPartial skips the initialization check.
            this.systemArAnchor_ = SystemARAnchor.newBuilder(this.systemArAnchor_).mergeFrom(systemARAnchor).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    /**
     * Null marks the anchor as absent, so it is left out of the serialized form.
     */
    final void clearSystemArAnchor() {
        this.systemArAnchor_ = null;
        // Bit 0 is the anchor's presence bit in the runtime's field table (BUILD_MESSAGE_INFO).
        this.bitField0_ &= ~1;
    }

    public List<SystemARCameraIntrinsicsPerRow> getSystemArCameraIntrinsicsRowList() {
        return this.systemArCameraIntrinsicsRow_;
    }

    public List<? extends SystemARCameraIntrinsicsPerRowOrBuilder> getSystemArCameraIntrinsicsRowOrBuilderList() {
        return this.systemArCameraIntrinsicsRow_;
    }

    public int getSystemArCameraIntrinsicsRowCount() {
        return this.systemArCameraIntrinsicsRow_.size();
    }

    public SystemARCameraIntrinsicsPerRow getSystemArCameraIntrinsicsRow(int i) {
        return this.systemArCameraIntrinsicsRow_.get(i);
    }

    public SystemARCameraIntrinsicsPerRowOrBuilder getSystemArCameraIntrinsicsRowOrBuilder(int i) {
        return this.systemArCameraIntrinsicsRow_.get(i);
    }

    private void ensureSystemArCameraIntrinsicsRowIsMutable() {
        if (!this.systemArCameraIntrinsicsRow_.isModifiable()) {
            this.systemArCameraIntrinsicsRow_ = GeneratedMessageLite.mutableCopy(this.systemArCameraIntrinsicsRow_);
        }
    }

    void setSystemArCameraIntrinsicsRow(int i, SystemARCameraIntrinsicsPerRow systemARCameraIntrinsicsPerRow) {
        if (systemARCameraIntrinsicsPerRow == null) {
            throw new NullPointerException();
        }
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.set(i, systemARCameraIntrinsicsPerRow);
    }

    void setSystemArCameraIntrinsicsRow(int i, SystemARCameraIntrinsicsPerRow$Builder builder) {
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.set(i, builder.build());
    }

    void addSystemArCameraIntrinsicsRow(SystemARCameraIntrinsicsPerRow systemARCameraIntrinsicsPerRow) {
        if (systemARCameraIntrinsicsPerRow == null) {
            throw new NullPointerException();
        }
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.add(systemARCameraIntrinsicsPerRow);
    }

    void addSystemArCameraIntrinsicsRow(int i, SystemARCameraIntrinsicsPerRow systemARCameraIntrinsicsPerRow) {
        if (systemARCameraIntrinsicsPerRow == null) {
            throw new NullPointerException();
        }
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.add(i, systemARCameraIntrinsicsPerRow);
    }

    void addSystemArCameraIntrinsicsRow(SystemARCameraIntrinsicsPerRow$Builder builder) {
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.add(builder.build());
    }

    void addSystemArCameraIntrinsicsRow(int i, SystemARCameraIntrinsicsPerRow$Builder builder) {
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.add(i, builder.build());
    }

    final void addAllSystemArCameraIntrinsicsRow(Iterable<? extends SystemARCameraIntrinsicsPerRow> iterable) {
        ensureSystemArCameraIntrinsicsRowIsMutable();
        AbstractMessageLite.addAll(iterable, this.systemArCameraIntrinsicsRow_);
    }

    final void clearSystemArCameraIntrinsicsRow() {
        this.systemArCameraIntrinsicsRow_ = emptyProtobufList();
    }

    final void removeSystemArCameraIntrinsicsRow(int i) {
        ensureSystemArCameraIntrinsicsRowIsMutable();
        this.systemArCameraIntrinsicsRow_.remove(i);
    }

    public int getArFrameTypeValue() {
        return this.arFrameType_;
    }

    /**
     * Numbers with no ARFrameType constant map to UNRECOGNIZED; the raw number is still kept and
     * available from getArFrameTypeValue.
     */
    public ARFrameType getArFrameType() {
        ARFrameType result = ARFrameType.forNumber(this.arFrameType_);
        if (result == null) {
            return ARFrameType.UNRECOGNIZED;
        }
        return result;
    }

    /**
     * Any int is accepted, including numbers that have no ARFrameType constant.
     */
    final void setArFrameTypeValue(int i) {
        this.arFrameType_ = i;
    }

    final void setArFrameType(ARFrameType aRFrameType) {
        if (aRFrameType == null) {
            throw new NullPointerException();
        }
        this.arFrameType_ = aRFrameType.getNumber();
    }

    final void clearArFrameType() {
        this.arFrameType_ = 0;
    }

    public boolean getArTrackingState() {
        return this.arTrackingState_;
    }

    final void setArTrackingState(boolean arTrackingState) {
        this.arTrackingState_ = arTrackingState;
    }

    final void clearArTrackingState() {
        this.arTrackingState_ = false;
    }

    /**
     * Fields are written in field-number order, 10 to 14. Each branch must mirror
     * getSerializedSize, which caches its result.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each row is written as its own field-10 entry; an empty list writes nothing.
        for (int i = 0; i < this.arCameraTransformRow_.size(); i++) {
            output.writeMessage(10, this.arCameraTransformRow_.get(i));
        }
        if (this.systemArAnchor_ != null) {
            output.writeMessage(11, getSystemArAnchor());
        }
        for (int i2 = 0; i2 < this.systemArCameraIntrinsicsRow_.size(); i2++) {
            output.writeMessage(12, this.systemArCameraIntrinsicsRow_.get(i2));
        }
        // The frame type is written only when it differs from kARFrameTypeSpace's number.
        // getSerializedSize applies the same test.
        if (this.arFrameType_ != ARFrameType.kARFrameTypeSpace.getNumber()) {
            output.writeEnum(13, this.arFrameType_);
        }
        // A false tracking state is not written at all.
        if (this.arTrackingState_) {
            output.writeBool(14, this.arTrackingState_);
        }
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed. Every term
     * must match the corresponding write in writeTo.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.arCameraTransformRow_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, this.arCameraTransformRow_.get(i));
        }
        if (this.systemArAnchor_ != null) {
            size += CodedOutputStream.computeMessageSize(11, getSystemArAnchor());
        }
        for (int i2 = 0; i2 < this.systemArCameraIntrinsicsRow_.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(12, this.systemArCameraIntrinsicsRow_.get(i2));
        }
        if (this.arFrameType_ != ARFrameType.kARFrameTypeSpace.getNumber()) {
            size += CodedOutputStream.computeEnumSize(13, this.arFrameType_);
        }
        if (this.arTrackingState_) {
            size += CodedOutputStream.computeBoolSize(14, this.arTrackingState_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static SystemARData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SystemARData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemARData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SystemARData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemARData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SystemARData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SystemARData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a length prefix first, so several messages can be read one after another from one
     * stream.
     */
    public static SystemARData parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemARData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SystemARData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SystemARData$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default instance and merges the prototype into it, so the prototype itself
     * is not changed.
     */
    public static SystemARData$Builder newBuilder(SystemARData prototype) {
        return ((SystemARData$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SystemARData();
            case NEW_BUILDER:
                return new SystemARData$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"bitField0_", "arCameraTransformRow_", ARCameraTransformPerRow.class, "systemArAnchor_", "systemArCameraIntrinsicsRow_", SystemARCameraIntrinsicsPerRow.class, "arFrameType_", "arTrackingState_"};
                String info = "\u0000\u0005\u0000\u0001\n\u000e\u0005\u0000\u0002\u0000\n\u001b\u000b\u1009\u0000\f\u001b\r\f\u000e\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (SystemARData.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // No field is required, so the message is always initialized.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SystemARData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SystemARData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezing the shared default stops any code from changing the lists seen by every unset
        // message.
        registerDefaultInstance(SystemARData.class, DEFAULT_INSTANCE);
    }
}
