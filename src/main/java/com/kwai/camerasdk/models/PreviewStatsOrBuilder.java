/*
 * Read-only accessors for the five stats fields, shared by the message and its builder.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PreviewStatsOrBuilder extends MessageLiteOrBuilder {
    float getAvgFps();

    int getHeight();

    float getMaxFps();

    float getMinFps();

    int getWidth();
}
