package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Read access shared by Resolution and its builder. Unset fields read as 0.
 */
public interface ResolutionOrBuilder extends jl {
    int getHeight();

    int getWidth();
}
