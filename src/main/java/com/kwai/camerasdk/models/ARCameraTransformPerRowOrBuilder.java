package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

import java.util.List;

/**
 * Read accessors shared by the message and its builder.
 */
public interface ARCameraTransformPerRowOrBuilder extends jl {
    float getColumn(int i);

    int getColumnCount();

    List<Float> getColumnList();
}
