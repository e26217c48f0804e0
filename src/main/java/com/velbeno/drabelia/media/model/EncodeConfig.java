package com.velbeno.drabelia.media.model;

import com.google.gson.annotations.SerializedName;

/**
 * Video encoder settings handed to the MP4 builder: output size, frame delay, codec choice and the
 * x264 rate-control values. The host app supplies it through VideoProcessorSDK's context; the
 * recorder overrides the rate-control values before a build.
 */
public class EncodeConfig {
  @SerializedName("width")
  int mWidth = 720;
  @SerializedName("height")
  int mHeight = 1280;
  @SerializedName("delay")
  int mDelay = 40;
  @SerializedName("use265Encode")
  boolean mUse265Encode;
  @SerializedName("x264Params")
  String mX264Params = "";
  @SerializedName("videoBitrate")
  int mVideoBitrate;
  @SerializedName("videoQmin")
  int mVideoQmin;
  @SerializedName("gopSize")
  int mGopSize;
  @SerializedName("meRange")
  int mMeRange;

  public int getWidth() {
    return mWidth;
  }

  public int getHeight() {
    return mHeight;
  }

  public int getDelay() {
    return mDelay;
  }

  public boolean isUse265Encode() {
    return mUse265Encode;
  }

  public void setUse265Encode(boolean use265Encode) {
    mUse265Encode = use265Encode;
  }

  public String getX264Params() {
    return mX264Params;
  }

  public void setX264Params(String x264Params) {
    mX264Params = x264Params;
  }

  public void setVideoBitrate(int videoBitrate) {
    mVideoBitrate = videoBitrate;
  }

  public void setVideoQmin(int videoQmin) {
    mVideoQmin = videoQmin;
  }

  public void setGopSize(int gopSize) {
    mGopSize = gopSize;
  }

  public void setMeRange(int meRange) {
    mMeRange = meRange;
  }
}
