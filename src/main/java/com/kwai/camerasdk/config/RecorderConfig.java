/*
 * Holds video recording and encoder options that Gson maps to the JSON keys in each
 * @SerializedName. Ints use -1 as the unset value, and mergeIntDefaultValue or
 * mergeStringDefaultValue folds another instance in field by field. getDefaultConfig sets every
 * field and mergeDefaultConfig covers all nine, so a new field needs a line in both.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.DaenerysParameterUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class RecorderConfig implements Serializable, Cloneable {
  public static final long serialVersionUID = -6908094433057814836L;
  /**
   * Supplies the value 60 that getDefaultConfig puts in mHardwareRecordFpsForHighFrameRate.
   */
  public static final int DEFAULT_RECORD_FPS_FOR_HIGH_FRAME_RATE = 60;

  /**
   * Unlike the other ints, this starts at 1, not -1, so a bare constructor already holds a set
   * value here. Its JSON key enableMediaRecorderEarlyPrepare differs from the field name.
   */
  @SerializedName("enableMediaRecorderEarlyPrepare")
  public int mEnablePrepareMediaRecorder = 1;
  @SerializedName("hardwareEncoderAlignSize")
  public int mHardwareEncoderAlignSize = -1;
  @SerializedName("hardwareRecordFpsForHighFrameRate")
  public int mHardwareRecordFpsForHighFrameRate = -1;
  @SerializedName("videoBitrate")
  public int mVideoBitrate = -1;
  @SerializedName("enableHardwareEncoderColorSpaceSetting")
  public int mEnableHardwareEncoderColorSpaceSetting = -1;
  @SerializedName("enableMediacodecBitrateModeCbr")
  public int mEnableMediaCodecBitrateModeCbr = -1;
  @SerializedName("disableFallbackSoftwareEncoder")
  public int mDisableFallbackSoftwareEncoder = -1;
  /**
   * The only String field. Its JSON key videoCodecConfig differs from the field name, and it is
   * merged with mergeStringDefaultValue instead of the int helper.
   */
  @SerializedName("videoCodecConfig")
  public String mVideoCodeConfig = "";
  @SerializedName("enableAudioVideoMuxerInterval")
  public int mEnableAudioVideoMuxerInterval = -1;

  /**
   * When the PatchProxy call returns something other than the PatchProxyResult class, that object
   * is returned instead. Otherwise the defaults give a hardware encoder align size of 16 and 60
   * fps for high frame rate, with the other int switches at 0.
   */
  public static RecorderConfig getDefaultConfig() {
    Object value = PatchProxy.apply(null, null, RecorderConfig.class, "1");
    if (value != PatchProxyResult.class) {
      return (RecorderConfig) value;
    }
    RecorderConfig recorderConfig = new RecorderConfig();
    recorderConfig.mEnablePrepareMediaRecorder = 1;
    recorderConfig.mHardwareEncoderAlignSize = 16;
    recorderConfig.mHardwareRecordFpsForHighFrameRate = DEFAULT_RECORD_FPS_FOR_HIGH_FRAME_RATE;
    recorderConfig.mVideoBitrate = 0;
    recorderConfig.mEnableHardwareEncoderColorSpaceSetting = 0;
    recorderConfig.mEnableMediaCodecBitrateModeCbr = 0;
    recorderConfig.mDisableFallbackSoftwareEncoder = 0;
    recorderConfig.mVideoCodeConfig = "";
    recorderConfig.mEnableAudioVideoMuxerInterval = 0;
    return recorderConfig;
  }

  public void mergeDefaultConfig(RecorderConfig toMerge) {
    if (PatchProxy.applyVoidOneRefs(toMerge, this, RecorderConfig.class, "2")) {
      return;
    }
    // A null toMerge leaves every field as it is. Otherwise each field is replaced by the merge
    // helper's result for its current value and the matching one from toMerge.
    if (toMerge != null) {
      mEnablePrepareMediaRecorder = DaenerysParameterUtils.mergeIntDefaultValue(mEnablePrepareMediaRecorder, toMerge.mEnablePrepareMediaRecorder);
      mHardwareEncoderAlignSize = DaenerysParameterUtils.mergeIntDefaultValue(mHardwareEncoderAlignSize, toMerge.mHardwareEncoderAlignSize);
      mHardwareRecordFpsForHighFrameRate = DaenerysParameterUtils.mergeIntDefaultValue(mHardwareRecordFpsForHighFrameRate, toMerge.mHardwareRecordFpsForHighFrameRate);
      mVideoBitrate = DaenerysParameterUtils.mergeIntDefaultValue(mVideoBitrate, toMerge.mVideoBitrate);
      mEnableHardwareEncoderColorSpaceSetting = DaenerysParameterUtils.mergeIntDefaultValue(mEnableHardwareEncoderColorSpaceSetting, toMerge.mEnableHardwareEncoderColorSpaceSetting);
      mEnableMediaCodecBitrateModeCbr = DaenerysParameterUtils.mergeIntDefaultValue(mEnableMediaCodecBitrateModeCbr, toMerge.mEnableMediaCodecBitrateModeCbr);
      mDisableFallbackSoftwareEncoder = DaenerysParameterUtils.mergeIntDefaultValue(mDisableFallbackSoftwareEncoder, toMerge.mDisableFallbackSoftwareEncoder);
      mVideoCodeConfig = DaenerysParameterUtils.mergeStringDefaultValue(mVideoCodeConfig, toMerge.mVideoCodeConfig);
      mEnableAudioVideoMuxerInterval = DaenerysParameterUtils.mergeIntDefaultValue(mEnableAudioVideoMuxerInterval, toMerge.mEnableAudioVideoMuxerInterval);
    }
  }
}
