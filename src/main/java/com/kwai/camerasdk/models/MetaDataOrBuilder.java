/*
 * Read-only view of the seven MetaData fields, shared by the built message and its builder, so
 * code can read either without knowing which one it holds.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MetaDataOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>time_stamp_ms = 1;</code>
     */
    long getTimeStampMs();

    /**
     * <code>exposure_time_us = 2;</code>
     */
    long getExposureTimeUs();

    /**
     * <code>float iso_gain = 3;</code>
     */
    float getIsoGain();

    /**
     * <code>float analog_iso_gain = 4;</code>
     */
    float getAnalogIsoGain();

    float getExposureTime();

    int getMaxIso();

    float getMinIso();
}
