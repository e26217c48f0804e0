/*
 * Read-only accessors shared by the built RecordingStats message and its builder, so code can read
 * either one without knowing which it has.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RecordingStatsOrBuilder extends MessageLiteOrBuilder {
    float getAvgBitrate();

    float getAvgFps();

    long getDurationMs();

    int getHeight();

    float getMaxFps();

    float getMinFps();

    String getPath();

    ByteString getPathBytes();

    long getVideoEncodeFinishDelay();

    int getWidth();
}
