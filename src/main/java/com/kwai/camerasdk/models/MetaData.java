package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ke;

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

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in field-number order and only when non-zero, so an all-zero message
        // serializes to zero bytes.
        if (timeStampMs_ != 0L) {
            output.a(1, timeStampMs_);
        }
        if (exposureTimeUs_ != 0L) {
            output.a(2, exposureTimeUs_);
        }
        if (isoGain_ != 0F) {
            output.a(3, isoGain_);
        }
        if (analogIsoGain_ != 0F) {
            output.a(4, analogIsoGain_);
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
            size += CodedOutputStream
                    .d(1, timeStampMs_);
        }
        if (exposureTimeUs_ != 0L) {
            size += CodedOutputStream
                    .d(2, exposureTimeUs_);
        }
        if (isoGain_ != 0F) {
            size += CodedOutputStream
                    .b(3, isoGain_);
        }
        if (analogIsoGain_ != 0F) {
            size += CodedOutputStream
                    .b(4, analogIsoGain_);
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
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
            fj extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MetaData parseFrom(ai input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MetaData parseFrom(
            ai input,
            fj extensionRegistry)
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
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            GeneratedMessageLite$MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MetaData();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new MetaData$Builder();
            }
            case VISIT: {
                gz visitor = (gz) arg0;
                MetaData other = (MetaData) arg1;
                // Each field passes whether it is non-zero on either side, since zero means unset
                // here.
                timeStampMs_ = visitor.a(timeStampMs_ != 0L, timeStampMs_,
                        other.timeStampMs_ != 0L, other.timeStampMs_);
                exposureTimeUs_ = visitor.a(exposureTimeUs_ != 0L, exposureTimeUs_,
                        other.exposureTimeUs_ != 0L, other.exposureTimeUs_);
                isoGain_ = visitor.a(isoGain_ != 0F, isoGain_,
                        other.isoGain_ != 0F, other.isoGain_);
                analogIsoGain_ = visitor.a(analogIsoGain_ != 0F, analogIsoGain_,
                        other.analogIsoGain_ != 0F, other.analogIsoGain_);
                if (visitor == gy.a) {

                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type. 8 is field 1 as a varint and
                        // 16 is field 2 as a varint. 29 = (3 << 3) | 5 is field 3 as 32-bit fixed,
                        // and 37 is field 4 likewise. Tag 0 ends the input.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Placing default before the cases does not change matching. It
                            // catches only tags not listed, including a known field sent with
                            // another wire type.
                            default: {
                                if (!input.b(tag)) {
                                    done = true;
                                }
                                break;
                            }

                            // A field seen twice keeps the last value read.
                            case 8: {

                                timeStampMs_ = input.e();
                                break;
                            }
                            case 16: {

                                exposureTimeUs_ = input.e();
                                break;
                            }
                            case 29: {

                                isoGain_ = input.c();
                                break;
                            }
                            case 37: {

                                analogIsoGain_ = input.c();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException, carrying this partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // A plain IOException is first turned into InvalidProtocolBufferException,
                        // so callers find one exception type inside the wrapper.
                        throw new RuntimeException(new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // after merging, falls through to return the default instance
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking uses the volatile PARSER plus a second check under the
                // class lock. Only one parser is created, and other threads see it fully built.
                if (PARSER == null) {
                    synchronized (MetaData.class) {
                        if (PARSER == null) {
                            PARSER = new gs<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    static final MetaData DEFAULT_INSTANCE;

    static {
        // Built once at class load and made immutable. Every parseFrom and newBuilder starts from
        // it, so it must not be changed.
        DEFAULT_INSTANCE = new MetaData();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static MetaData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile ke<MetaData> PARSER;

    public static ke<MetaData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
