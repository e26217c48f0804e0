/*
 * Carries video encode settings that Gson fills from the JSON keys width, height, x264Params and
 * x264Preset, with field initializers supplying the values for any key the JSON omits.
 */
package com.velbeno.drabelia.media.model;

import com.google.gson.annotations.SerializedName;
import com.velbeno.utility.StringUtils;

public class KtvMvEncodeConfig {
  private static final int DEFAULT_WIDTH = 720;
  private static final int DEFAULT_HEIGHT = 1280;
  private static final String DEFAULT_X264_PARAMS =
      "crf=15:vbv_maxrate=5000:vbv_bufsize=10000:threads=6:open-gop=0";
  private static final String DEFAULT_X264_PRESET = "veryfast";

  @SerializedName("width")
  int mWidth = 720;
  @SerializedName("height")
  int mHeight = 1280;
  @SerializedName("x264Params")
  String mX264Params = "crf=15:vbv_maxrate=5000:vbv_bufsize=10000:threads=6:open-gop=0";
  @SerializedName("x264Preset")
  String mX264Preset = "veryfast";

  public boolean isValid() {
    return true;
  }

  public int getWidth() {
    // A JSON width of 0 or below yields 720, so callers always get a positive width.
    return mWidth > 0 ? mWidth : DEFAULT_WIDTH;
  }

  public int getHeight() {
    return mHeight > 0 ? mHeight : DEFAULT_HEIGHT;
  }

  public String getX264Params() {
    // An empty params string from the JSON is replaced by the default rather than passed on to the
    // encoder.
    return !StringUtils.isEmpty(mX264Params) ? mX264Params : DEFAULT_X264_PARAMS;
  }

  public String getX264Preset() {
    return !StringUtils.isEmpty(mX264Preset) ? mX264Preset : DEFAULT_X264_PRESET;
  }
}
