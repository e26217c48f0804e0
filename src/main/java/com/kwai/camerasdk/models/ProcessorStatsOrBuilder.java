/*
 * Read-only accessors for a processor's name (as a ProcessorName or its raw number), its timing,
 * frame-rate, bitrate and output-resolution stats, and two repeated long lists. Each list can be
 * read whole, by index, or as a count.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ProcessorStatsOrBuilder extends MessageLiteOrBuilder {
    int getAvgBitrate();

    int getAvgMs();

    long getCartonFrameIndexes(int index);

    int getCartonFrameIndexesCount();

    List<Long> getCartonFrameIndexesList();

    int getDroppedFps();

    int getMaxMs();

    int getMidMs();

    int getMinMs();

    ProcessorName getName();

    int getNameValue();

    float getOutputAvgFps();

    float getOutputMaxFps();

    float getOutputMidFps();

    float getOutputMinFps();

    int getOutputResolutionHeight();

    int getOutputResolutionWidth();

    long getPts(int index);

    int getPtsCount();

    List<Long> getPtsList();
}
