package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Implemented by both the message and its Builder, so read-only code can accept either.
 */
public interface VideoSourceSubLayoutOrBuilder extends jl {
    int getLayoutIndexValue();

    SubLayoutIndex getLayoutIndex();

    float getViewportX();

    float getViewportY();

    float getViewportWidth();

    float getViewportHeight();

    int getRotation();
}
