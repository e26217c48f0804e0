/*
 * Integer constants for four raw pixel layouts, numbered 0 through 3.
 */
package com.kwai.camerasdk.video;

public class VideoFormat {
  public static final int RAW_VIDEO_I420 = 0;

  public static final int RAW_VIDEO_NV12 = 1;

  public static final int RAW_VIDEO_NV21 = 2;

  public static final int RAW_VIDEO_RGBA = 3;
}
