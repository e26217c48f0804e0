/*
 * Describes one camera configuration that Gson can read from and write to JSON under the keys
 * given in each @SerializedName. It groups preview and picture sizes with nested capture, extend,
 * recorder, render and page settings. getDefaultConfig builds a fully filled instance, and
 * mergeDefaultConfig folds another instance into this one field by field, handing each nested
 * section to that section's own mergeDefaultConfig. Size fields start at -1 on a plain
 * constructor, so a new instance and the default instance differ.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.DaenerysParameterUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class CameraConfig implements Serializable, Cloneable {
  public static final long serialVersionUID = 5868493781861412591L;
  public static int DISABLE = 0;
  /**
   * Plain int flag values 0 and 1, matching the 0 and 1 that the int switch fields of the nested
   * sections hold.
   */
  public static int ENABLE = 1;
  @SerializedName("extBusiness")
  public int mExtBusiness = 0;
  @SerializedName("previewWidth")
  public int mPreviewWidth = -1;
  @SerializedName("previewHeight")
  public int mPreviewHeight = -1;
  @SerializedName("previewMaxEdgeSize")
  public int mPreviewMaxEdgeSize = -1;
  @SerializedName("pictureWidth")
  public int mPictureWidth = -1;
  @SerializedName("pictureHeight")
  public int mPictureHeight = -1;
  @SerializedName("captureConfig")
  public CaptureConfig mCaptureConfig = new CaptureConfig();
  @SerializedName("extendConfig")
  public ExtendConfig mExtendConfig = new ExtendConfig();
  @SerializedName("recorderConfig")
  public RecorderConfig mRecorderConfig = new RecorderConfig();
  @SerializedName("renderConfig")
  public RenderConfig mRenderConfig = new RenderConfig();
  @SerializedName("pages")
  public Pages mPages = new Pages();

  /**
   * If the PatchProxy call yields an object other than the PatchProxyResult class, that object is
   * returned as is. Otherwise this builds a 540x960 preview capped at a 960 max edge and a
   * 720x1280 picture, with each nested section from its own getDefaultConfig, while mPages stays
   * the empty Pages from the field initialiser.
   */
  public static CameraConfig getDefaultConfig() {
    Object value = PatchProxy.apply(null, null, CameraConfig.class, "1");
    if (value != PatchProxyResult.class) {
      return (CameraConfig) value;
    }
    CameraConfig cameraConfig = new CameraConfig();
    cameraConfig.mExtBusiness = 0;
    cameraConfig.mPreviewWidth = 540;
    cameraConfig.mPreviewHeight = 960;
    cameraConfig.mPreviewMaxEdgeSize = 960;
    cameraConfig.mPictureWidth = 720;
    cameraConfig.mPictureHeight = 1280;
    cameraConfig.mCaptureConfig = CaptureConfig.getDefaultConfig();
    cameraConfig.mExtendConfig = ExtendConfig.getDefaultConfig();
    cameraConfig.mRecorderConfig = RecorderConfig.getDefaultConfig();
    cameraConfig.mRenderConfig = RenderConfig.getDefaultConfig();
    return cameraConfig;
  }

  /**
   * With a null toMerge nothing changes. mExtBusiness and mPages are never merged, and each nested
   * merge is called on this instance's section object, so those four section fields must be
   * non-null here.
   */
  public void mergeDefaultConfig(CameraConfig toMerge) {
    if (PatchProxy.applyVoidOneRefs(toMerge, this, CameraConfig.class, "2")) {
      return;
    }
    if (toMerge != null) {
      mPreviewWidth = DaenerysParameterUtils.mergeIntDefaultValue(mPreviewWidth, toMerge.mPreviewWidth);
      mPreviewHeight = DaenerysParameterUtils.mergeIntDefaultValue(mPreviewHeight, toMerge.mPreviewHeight);
      mPreviewMaxEdgeSize = DaenerysParameterUtils.mergeIntDefaultValue(mPreviewMaxEdgeSize, toMerge.mPreviewMaxEdgeSize);
      mPictureWidth = DaenerysParameterUtils.mergeIntDefaultValue(mPictureWidth, toMerge.mPictureWidth);
      mPictureHeight = DaenerysParameterUtils.mergeIntDefaultValue(mPictureHeight, toMerge.mPictureHeight);
      mCaptureConfig.mergeDefaultConfig(toMerge.mCaptureConfig);
      mExtendConfig.mergeDefaultConfig(toMerge.mExtendConfig);
      mRecorderConfig.mergeDefaultConfig(toMerge.mRecorderConfig);
      mRenderConfig.mergeDefaultConfig(toMerge.mRenderConfig);
    }
  }
}
