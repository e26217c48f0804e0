package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * METADATA
 * </pre>
 * <p>
 * Protobuf type {@code MetaData}
 */
public final class MetaData extends
        GeneratedMessageLite<
                MetaData, MetaData$Builder> implements
        MetaDataOrBuilder {
    /**
     * Only this class creates instances: the default instance and fresh mutable ones for the
     * builder and parser. All four fields follow proto3 rules, where zero means unset.
     */
    private MetaData() {
    }

    public static final int TIME_STAMP_MS_FIELD_NUMBER = 1;
    /**
     * A field that was cleared and one set to 0 serialize the same, and a reader can't tell them
     * apart.
     */
    private long timeStampMs_;

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    public long getTimeStampMs() {
        return timeStampMs_;
    }

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    final void setTimeStampMs(long value) {

        // Setters are package-private, so outside code changes fields only through
        // MetaData$Builder.
        timeStampMs_ = value;
    }

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    final void clearTimeStampMs() {

        timeStampMs_ = 0L;
    }

    public static final int EXPOSURE_TIME_US_FIELD_NUMBER = 2;
    private long exposureTimeUs_;

    /**
     * <code>exposure_time_us = 2;</code>
     */
    public long getExposureTimeUs() {
        return exposureTimeUs_;
    }

    /**
     * <code>exposure_time_us = 2;</code>
     */
    final void setExposureTimeUs(long value) {

        exposureTimeUs_ = value;
    }

    /**
     * <code>exposure_time_us = 2;</code>
     */
    final void clearExposureTimeUs() {

        exposureTimeUs_ = 0L;
    }

    public static final int ISO_GAIN_FIELD_NUMBER = 3;
    /**
     * -0.0F compares equal to 0F, so it counts as unset and comes back from parsing as +0.0F. NaN
     * is non-zero and is kept.
     */
    private float isoGain_;

    /**
     * <code>float iso_gain = 3;</code>
     */
    public float getIsoGain() {
        return isoGain_;
    }

    /**
     * <code>float iso_gain = 3;</code>
     */
    final void setIsoGain(float value) {

        isoGain_ = value;
    }

    /**
     * <code>float iso_gain = 3;</code>
     */
    final void clearIsoGain() {

        isoGain_ = 0F;
    }

    public static final int ANALOG_ISO_GAIN_FIELD_NUMBER = 4;
    private float analogIsoGain_;

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    public float getAnalogIsoGain() {
        return analogIsoGain_;
    }

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    final void setAnalogIsoGain(float value) {

        analogIsoGain_ = value;
    }

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    final void clearAnalogIsoGain() {

        analogIsoGain_ = 0F;
    }

    public static final int EXPOSURE_TIME_FIELD_NUMBER = 5;
    private float exposureTime_;

    public float getExposureTime() {
        return exposureTime_;
    }

    final void setExposureTime(float value) {
        exposureTime_ = value;
    }

    public static final int MAX_ISO_FIELD_NUMBER = 6;
    private int maxIso_;

    public int getMaxIso() {
        return maxIso_;
    }

    final void setMaxIso(int value) {
        maxIso_ = value;
    }

    public static final int MIN_ISO_FIELD_NUMBER = 7;
    private float minIso_;

    public float getMinIso() {
        return minIso_;
    }

    final void setMinIso(float value) {
        minIso_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in field-number order and only when non-zero, so an all-zero message
        // serializes to zero bytes.
        if (timeStampMs_ != 0L) {
            output.writeInt64(1, timeStampMs_);
        }
        if (exposureTimeUs_ != 0L) {
            output.writeInt64(2, exposureTimeUs_);
        }
        if (isoGain_ != 0F) {
            output.writeFloat(3, isoGain_);
        }
        if (analogIsoGain_ != 0F) {
            output.writeFloat(4, analogIsoGain_);
        }
        if (exposureTime_ != 0F) {
            output.writeFloat(5, exposureTime_);
        }
        if (maxIso_ != 0) {
            output.writeInt32(6, maxIso_);
        }
        if (minIso_ != 0F) {
            output.writeFloat(7, minIso_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. After the first call the cached value is returned
        // without reading the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Must skip exactly the same zero fields as writeTo, or the size would not match the bytes
        // written.
        if (timeStampMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, timeStampMs_);
        }
        if (exposureTimeUs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(2, exposureTimeUs_);
        }
        if (isoGain_ != 0F) {
            size += CodedOutputStream.computeFloatSize(3, isoGain_);
        }
        if (analogIsoGain_ != 0F) {
            size += CodedOutputStream.computeFloatSize(4, analogIsoGain_);
        }
        if (exposureTime_ != 0F) {
            size += CodedOutputStream.computeFloatSize(5, exposureTime_);
        }
        if (maxIso_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, maxIso_);
        }
        if (minIso_ != 0F) {
            size += CodedOutputStream.computeFloatSize(7, minIso_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static MetaData parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaData parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaData parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaData parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaData parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MetaData parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MetaData parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaData parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a length-prefixed message, so several messages can be read in turn from one stream.
     */
    public static MetaData parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaData parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetaData parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaData parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetaData$Builder newBuilder() {
        // Starts from the shared default instance. The builder copies it before its first change.
        return (MetaData$Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static MetaData$Builder newBuilder(MetaData prototype) {
        // The builder starts all-zero, and zero fields of prototype count as unset, so the result
        // has the same field values as prototype.
        return (MetaData$Builder) ((MetaData$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MetaData();
            case NEW_BUILDER:
                return new MetaData$Builder();
            // The runtime merges, parses and makes immutable from this field table, which protoc
            // gives for the fields and numbers that writeTo uses.
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[] {"timeStampMs_", "exposureTimeUs_", "isoGain_", "analogIsoGain_", "exposureTime_", "maxIso_", "minIso_"};
                String info = "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0004\u0007\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation; PARSER is volatile so other threads never see a half-built
                // parser.
                if (PARSER == null) {
                    synchronized (MetaData.class) {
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


    static final MetaData DEFAULT_INSTANCE;

    static {
        // Built once at class load and registered. Every parseFrom and newBuilder starts from
        // it, so it must not be changed.
        DEFAULT_INSTANCE = new MetaData();
        registerDefaultInstance(MetaData.class, DEFAULT_INSTANCE);
    }

    public static MetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MetaData> PARSER;

    private int memoizedSerializedSize = -1;

    public static Parser<MetaData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
