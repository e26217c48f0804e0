/*
 * Mutable builder for MetaData that keeps a MetaData in instance and changes it through that
 * class's package-private setters. Getters read instance directly, while each setter and clear
 * method first calls copyOnWrite, then writes the field, then returns this so calls can be
 * chained. Because the builder starts out pointing at the shared default instance, that copy step
 * is what keeps the default and any message already built from changing.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * METADATA
 * </pre>
 * <p>
 * Protobuf type {@code MetaData}
 */
public final class MetaData$Builder extends
        GeneratedMessageLite.Builder<MetaData, MetaData$Builder>
        implements
        MetaDataOrBuilder {
    // Construct using MetaData.newBuilder()
    MetaData$Builder() {
        // Until the first setter runs, instance is the shared default, so every field reads as 0.
        super(MetaData.DEFAULT_INSTANCE);
    }


    /**
     * <code>time_stamp_ms = 1;</code>
     */
    public long getTimeStampMs() {
        return instance.getTimeStampMs();
    }

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    public MetaData$Builder setTimeStampMs(long value) {
        // copyOnWrite must run before the write. Writing first could change the shared default
        // instance or a message already handed out by build().
        copyOnWrite();
        instance.setTimeStampMs(value);
        return this;
    }

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    public MetaData$Builder clearTimeStampMs() {
        copyOnWrite();
        // Resets the field to 0, which MetaData's serializer treats the same as never set and
        // leaves out of the output.
        instance.clearTimeStampMs();
        return this;
    }

    /**
     * <code>exposure_time_us = 2;</code>
     */
    public long getExposureTimeUs() {
        // Reads do not copy, so a builder that is only read keeps sharing the default instance.
        return instance.getExposureTimeUs();
    }

    /**
     * <code>exposure_time_us = 2;</code>
     */
    public MetaData$Builder setExposureTimeUs(long value) {
        copyOnWrite();
        instance.setExposureTimeUs(value);
        return this;
    }

    /**
     * <code>exposure_time_us = 2;</code>
     */
    public MetaData$Builder clearExposureTimeUs() {
        copyOnWrite();
        instance.clearExposureTimeUs();
        return this;
    }

    /**
     * <code>float iso_gain = 3;</code>
     */
    public float getIsoGain() {
        return instance.getIsoGain();
    }

    /**
     * <code>float iso_gain = 3;</code>
     */
    public MetaData$Builder setIsoGain(float value) {
        copyOnWrite();
        // Any float is stored as given, with no range check; a value equal to 0F is later omitted
        // from the serialized bytes.
        instance.setIsoGain(value);
        return this;
    }

    /**
     * <code>float iso_gain = 3;</code>
     */
    public MetaData$Builder clearIsoGain() {
        copyOnWrite();
        instance.clearIsoGain();
        return this;
    }

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    public float getAnalogIsoGain() {
        return instance.getAnalogIsoGain();
    }

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    public MetaData$Builder setAnalogIsoGain(float value) {
        copyOnWrite();
        instance.setAnalogIsoGain(value);
        return this;
    }

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    public MetaData$Builder clearAnalogIsoGain() {
        copyOnWrite();
        instance.clearAnalogIsoGain();
        return this;
    }

    public float getExposureTime() {
        return instance.getExposureTime();
    }

    public MetaData$Builder setExposureTime(float value) {
        // Same copy-then-write order as the other setters, so builders started from one prototype
        // don't affect each other.
        copyOnWrite();
        instance.setExposureTime(value);
        return this;
    }

    public int getMaxIso() {
        return instance.getMaxIso();
    }

    /**
     * Takes an int and serializes as an int32 field, unlike the float minimum stored by setMinIso.
     */
    public MetaData$Builder setMaxIso(int value) {
        copyOnWrite();
        instance.setMaxIso(value);
        return this;
    }

    public float getMinIso() {
        return instance.getMinIso();
    }

    public MetaData$Builder setMinIso(float value) {
        copyOnWrite();
        instance.setMinIso(value);
        return this;
    }
}
