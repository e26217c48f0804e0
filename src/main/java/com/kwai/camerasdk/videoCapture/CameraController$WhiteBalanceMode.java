/*
 * Nine white balance modes, including Off and Auto, as enum constants.
 */
package com.kwai.camerasdk.videoCapture;

public enum CameraController$WhiteBalanceMode {
  Off,
  Auto,
  CloudyDaylight,
  Daylight,
  Fluorescent,
  Incandescent,
  Shade,
  Twilight,
  WarmFluorescent;
}
