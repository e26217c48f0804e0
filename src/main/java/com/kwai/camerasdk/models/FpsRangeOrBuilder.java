package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Read access shared by FpsRange and its builder.
 */
public interface FpsRangeOrBuilder extends jl {
    int getMax();

    int getMin();
}
