package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Read access shared by FacePose and its builder.
 */
public interface FacePoseOrBuilder extends jl {
    float getPitch();

    float getRoll();

    float getYaw();
}
