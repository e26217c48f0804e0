// The camera SDK's DownSamplerGLProcessorApplyStage enum, written from its callers (DaenerysConfigBuilder,
// WesterosService): when the GL processor's down-sampler is applied; numbered in the order they are named.
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;

public enum DownSamplerGLProcessorApplyStage implements EnumLite {
  kApplyStageNone(0),
  kApplyStageTakePicture(1),
  UNRECOGNIZED(-1);

  private final int value;

  DownSamplerGLProcessorApplyStage(int value) {
    this.value = value;
  }

  @Override
  public int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
    return value;
  }

  public static DownSamplerGLProcessorApplyStage forNumber(int value) {
    for (DownSamplerGLProcessorApplyStage stage : values()) {
      if (stage != UNRECOGNIZED && stage.value == value) {
        return stage;
      }
    }
    return null;
  }
}
