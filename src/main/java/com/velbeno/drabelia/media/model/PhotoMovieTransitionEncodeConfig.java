/*
 * Holds encode settings where only width and height come from JSON and are returned as stored,
 * with no range check, while the x264 parameters and preset are always the fixed constants.
 */
package com.velbeno.drabelia.media.model;

import com.google.gson.annotations.SerializedName;

public class PhotoMovieTransitionEncodeConfig {
  private static final String DEFAULT_X264_PARAMS =
      "crf=15:vbv_maxrate=5000:vbv_bufsize=10000:threads=6:open-gop=0";
  private static final String DEFAULT_X264_PRESET = "veryfast";

  @SerializedName("width")
  private int mWidth = 720;
  @SerializedName("height")
  private int mHeight = 1280;

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public String getX264Params() {
    return DEFAULT_X264_PARAMS;
  }

  public String getX264Preset() {
    return DEFAULT_X264_PRESET;
  }
}
