package com.kwai.camerasdk.models;

import com.google.protobuf.jl;

/**
 * Shared by Point and its builder so readers can accept either.
 */
public interface PointOrBuilder extends jl {
  float getX();

  float getY();
}
