package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Read accessors shared by PreviewStats and PreviewStats$Builder.
 */
public interface PreviewStatsOrBuilder extends jl {
    float getAvgFps();

    int getHeight();

    float getMaxFps();

    float getMinFps();

    int getWidth();
}
