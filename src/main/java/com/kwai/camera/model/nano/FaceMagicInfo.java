/*
 * Groups of plain int constants, each group numbered from 0; the same numbers recur across groups,
 * so a value only has meaning next to the field that carries it.
 */
package com.kwai.camera.model.nano;

public interface FaceMagicInfo {
  int kARSpecYARP = 0;
  int kARSpecYARS = 1;
  int kARSpecTARP = 2;
  int kARSpecTARS = 3;
  
  int General = 0;
  int Motion = 1;
  int Rotate = 2;
  int Radial = 3;
  
  
  int kCameraFacingDefault = 0;
  int kCameraFacingFront = 1;
  int kCameraFacingBack = 2;
  
  int kVideoLengthDefault = 0;
  int kVideoLengthNormal = 1;
  int kVideoLengthLong = 2;
  int kVideolengthLongLong = 3;
  
  int kBoth = 0;
  int kNone = 1;
  int kGirlsOnly = 2;
  int kBoysOnly = 3;
  
  int kEffectPerformanceNormal = 0;
  int kEffectPerformanceLow = 1;
}
