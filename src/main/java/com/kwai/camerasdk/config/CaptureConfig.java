/*
 * Holds capture-side camera options as ints that Gson maps to the JSON keys in each
 * @SerializedName. Every field starts at -1, which the two NOT_SET constants name as the unset
 * value, so a plain constructor yields an all-unset object. getDefaultConfig returns an all-set
 * object that picks Camera API 1 and YUV output, with every other option at 0. mergeDefaultConfig
 * folds another instance's values into this one through
 * DaenerysParameterUtils.mergeIntDefaultValue, one field at a time.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.DaenerysParameterUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class CaptureConfig implements Serializable, Cloneable {
  public static final long serialVersionUID = -878564745397644032L;

  /**
   * Member-less annotation that only labels an int as holding one of the CAMERA_ constants below;
   * it does not restrict the values the field can take.
   */
  public @interface CameraApiVersion {
  }

  public static final int CAMERA_API_NOT_SET = -1;
  /**
   * AUTO is 100, well clear of the numbered API values 1 to 5 and of the unset -1, so the three
   * kinds of value cannot collide.
   */
  public static final int CAMERA_API_AUTO = 100;
  public static final int CAMERA_API1 = 1;
  public static final int CAMERA_API2 = 2;
  public static final int CAMERA_KIT = 3;
  public static final int CAMERA_UNIT = 4;
  public static final int CAMERA_VIVO = 5;

  /**
   * Labels an int as one of the DATA_TYPE_ constants; like CameraApiVersion, it has no members and
   * enforces nothing.
   */
  public @interface CameraOutputDataType {
  }

  public static final int DATA_TYPE_NOT_SET = -1;
  public static final int DATA_TYPE_YUV = 0;
  public static final int DATA_TYPE_TEXTURE = 1;
  public static final int DATA_TYPE_BOTH_YUV_AND_TEXTURE = 2;

  @SerializedName("cameraApiVersion")
  public @CameraApiVersion int mCameraApiVersion = CAMERA_API_NOT_SET;

  @SerializedName("cameraOutputDataType")
  public @CameraOutputDataType int mCameraOutputDataType = DATA_TYPE_NOT_SET;
  @SerializedName("enableRecordingHint")
  public int mEnableRecordingHint = -1;
  @SerializedName("recordingHintCameraType")
  public int mRecordingHintCameraType = -1;
  @SerializedName("cameraStreamTypeForFrontCamera")
  public int mCameraStreamTypeForFrontCamera = -1;
  @SerializedName("cameraStreamTypeForBackCamera")
  public int mCameraStreamTypeForBackCamera = -1;
  @SerializedName("captureStabilizationModeForFrontCamera")
  public int mCaptureStabilizationModeForFrontCamera = -1;
  @SerializedName("captureStabilizationModeForBackCamera")
  public int mCaptureStabilizationModeForBackCamera = -1;
  @SerializedName("targetMinFps")
  public int mTargetMinFps = -1;
  @SerializedName("disableFaceDetectAutoExposure")
  public int mDisableFaceDetectAutoExposure = -1;
  @SerializedName("enableOppoFrontVideoMode")
  public int mEnableOppoFrontVideoMode = -1;

  /**
   * If the PatchProxy call returns anything other than the PatchProxyResult class, that object is
   * cast and returned, and none of the defaults below are set.
   */
  public static CaptureConfig getDefaultConfig() {
    Object value = PatchProxy.apply(null, null, CaptureConfig.class, "1");
    if (value != PatchProxyResult.class) {
      return (CaptureConfig) value;
    }
    CaptureConfig captureConfig = new CaptureConfig();
    // All eleven fields are set here, so none keeps the -1 initialiser. For example,
    // mCameraApiVersion becomes CAMERA_API1 (1) and mCameraOutputDataType becomes DATA_TYPE_YUV
    // (0).
    captureConfig.mCameraApiVersion = CAMERA_API1;
    captureConfig.mCameraOutputDataType = DATA_TYPE_YUV;
    captureConfig.mEnableRecordingHint = 0;
    captureConfig.mRecordingHintCameraType = 0;
    captureConfig.mCameraStreamTypeForFrontCamera = 0;
    captureConfig.mCameraStreamTypeForBackCamera = 0;
    captureConfig.mCaptureStabilizationModeForBackCamera = 0;
    captureConfig.mCaptureStabilizationModeForFrontCamera = 0;
    captureConfig.mTargetMinFps = 0;
    captureConfig.mDisableFaceDetectAutoExposure = 0;
    captureConfig.mEnableOppoFrontVideoMode = 0;
    return captureConfig;
  }

  /**
   * Each field is replaced by mergeIntDefaultValue of its current value and the matching value in
   * toMerge, and a null toMerge leaves the object unchanged. All eleven fields take part, so a
   * field added to the class needs its own line here to be merged.
   */
  public void mergeDefaultConfig(CaptureConfig toMerge) {
    if (PatchProxy.applyVoidOneRefs(toMerge, this, CaptureConfig.class, "2")) {
      return;
    }
    if (toMerge != null) {
      mCameraApiVersion = DaenerysParameterUtils.mergeIntDefaultValue(mCameraApiVersion, toMerge.mCameraApiVersion);
      mCameraOutputDataType = DaenerysParameterUtils.mergeIntDefaultValue(mCameraOutputDataType, toMerge.mCameraOutputDataType);
      mEnableRecordingHint = DaenerysParameterUtils.mergeIntDefaultValue(mEnableRecordingHint, toMerge.mEnableRecordingHint);
      mRecordingHintCameraType = DaenerysParameterUtils.mergeIntDefaultValue(mRecordingHintCameraType, toMerge.mRecordingHintCameraType);
      mCameraStreamTypeForBackCamera = DaenerysParameterUtils.mergeIntDefaultValue(mCameraStreamTypeForBackCamera, toMerge.mCameraStreamTypeForBackCamera);
      mCameraStreamTypeForFrontCamera = DaenerysParameterUtils.mergeIntDefaultValue(mCameraStreamTypeForFrontCamera, toMerge.mCameraStreamTypeForFrontCamera);
      mCaptureStabilizationModeForFrontCamera = DaenerysParameterUtils.mergeIntDefaultValue(mCaptureStabilizationModeForFrontCamera, toMerge.mCaptureStabilizationModeForFrontCamera);
      mCaptureStabilizationModeForBackCamera = DaenerysParameterUtils.mergeIntDefaultValue(mCaptureStabilizationModeForBackCamera, toMerge.mCaptureStabilizationModeForBackCamera);
      mTargetMinFps = DaenerysParameterUtils.mergeIntDefaultValue(mTargetMinFps, toMerge.mTargetMinFps);
      mDisableFaceDetectAutoExposure = DaenerysParameterUtils.mergeIntDefaultValue(mDisableFaceDetectAutoExposure, toMerge.mDisableFaceDetectAutoExposure);
      mEnableOppoFrontVideoMode = DaenerysParameterUtils.mergeIntDefaultValue(mEnableOppoFrontVideoMode, toMerge.mEnableOppoFrontVideoMode);
    }
  }
}
