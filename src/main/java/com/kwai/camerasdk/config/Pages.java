/*
 * Holds one CameraConfig per page (live preview, live show, photo, record and story) under Gson
 * keys. Each field starts null, and the class has no methods to fill or merge them.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pages implements Serializable, Cloneable {
  public static final long serialVersionUID = 3549663558886254164L;

  @SerializedName("livePreviewPageConfig")
  public CameraConfig mLivePreviewPageConfig;
  @SerializedName("liveShowPageConfig")
  public CameraConfig mLiveShowPageConfig;
  @SerializedName("photoPageConfig")
  public CameraConfig mPhotoPageConfig;
  @SerializedName("recordPageConfig")
  public CameraConfig mRecordPageConfig;
  @SerializedName("storyPageConfig")
  public CameraConfig mStoryPageConfig;
}
