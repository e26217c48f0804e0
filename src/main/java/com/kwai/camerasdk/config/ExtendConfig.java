/*
 * Holds extra camera feature switches and a few numeric settings as ints that Gson maps to the
 * JSON keys in each @SerializedName. Every field starts at -1 as its unset value, so a bare
 * constructor gives an all-unset object. getDefaultConfig returns the opposite extreme, with every
 * field set to 0, and mergeDefaultConfig folds another instance in through
 * DaenerysParameterUtils.mergeIntDefaultValue. The declarations, the defaults and the merge lines
 * all cover the same twenty-one fields, so they have to be kept in step when a field is added.
 */
package com.kwai.camerasdk.config;

import com.google.gson.annotations.SerializedName;
import com.kwai.camerasdk.DaenerysParameterUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;

public class ExtendConfig implements Serializable, Cloneable {
  /**
   * A fixed serialVersionUID keeps Java serialisation of stored instances compatible while it is
   * unchanged; changing it makes older serialised forms fail to load.
   */
  public static final long serialVersionUID = -6824006866077125846L;

  /**
   * An int rather than a boolean lets each flag hold the unset -1 alongside 0 and 1.
   */
  @SerializedName("enableCameraUnit")
  public int mEnableCameraUnit = -1;
  @SerializedName("supportSuperEis")
  public int mSupportSuperEis = -1;
  @SerializedName("supportSuperEisPro")
  public int mSupportSuperEisPro = -1;
  @SerializedName("allowEisWhenEffectOn")
  public int mAllowEisWhenEffectOn = -1;
  @SerializedName("enableLowLightBoost")
  public int mEnableLowLightBoost = -1;
  @SerializedName("enableSATCamera")
  public int mEnableSATCamera = -1;
  @SerializedName("enableBacklightDetection")
  public int mEnableBacklightDetection = -1;
  @SerializedName("enableCameraKit")
  public int mEnableCameraKit = -1;
  @SerializedName("enableCameraVivoApi")
  public int mEnableCameraVivoApi = -1;
  /**
   * The JSON key enableSuperWideAngle differs from the field name, so the key must stay as written
   * for existing JSON to keep binding to this field if the field is renamed.
   */
  @SerializedName("enableSuperWideAngle")
  public int mEnableUltraWideCamera = -1;
  @SerializedName("disableAdaptiveResolution")
  public int mDisableAdaptiveResolution = -1;
  @SerializedName("enableStannis")
  public int mEnableStannis = -1;
  @SerializedName("enableZeroShutterLagTakePicture")
  public int mEnableZeroShutterLagTakePicture = -1;
  @SerializedName("enableTakePicture")
  public int mEnableTakePicture = -1;
  @SerializedName("enableHdr")
  public int mEnableHdr = -1;
  @SerializedName("enableTimeStampCorrect")
  public int mEnableTimeStampCorrect = -1;
  @SerializedName("enableDelayEncodeFrame")
  public int mEnableDelayEncodeFrame = -1;
  @SerializedName("disableSetAdaptedCameraFps")
  public int mDisableSetAdaptedCameraFps = -1;
  @SerializedName("enableDenoise")
  public int mEnableDenoise = -1;
  /**
   * The last two fields follow the same -1 unset and 0 default pattern as the flags, so a 0 here
   * is a set value, not an absent one.
   */
  @SerializedName("sensorRate")
  public int mSensorRate = -1;
  @SerializedName("oppoStartPreviewWaitTimeMs")
  public int mOppoStartPreviewWaitTimeMs = -1;

  /**
   * Returns the PatchProxy result instead when it is anything other than the PatchProxyResult
   * class. Otherwise every field is set to 0, so no field of the result keeps the -1 initialiser.
   */
  public static ExtendConfig getDefaultConfig() {
    Object value = PatchProxy.apply(null, null, ExtendConfig.class, "1");
    if (value != PatchProxyResult.class) {
      return (ExtendConfig) value;
    }
    ExtendConfig extendConfig = new ExtendConfig();
    extendConfig.mEnableCameraUnit = 0;
    extendConfig.mSupportSuperEis = 0;
    extendConfig.mSupportSuperEisPro = 0;
    extendConfig.mAllowEisWhenEffectOn = 0;
    extendConfig.mEnableLowLightBoost = 0;
    extendConfig.mEnableSATCamera = 0;
    extendConfig.mEnableBacklightDetection = 0;
    extendConfig.mEnableCameraKit = 0;
    extendConfig.mEnableCameraVivoApi = 0;
    extendConfig.mEnableUltraWideCamera = 0;
    extendConfig.mDisableAdaptiveResolution = 0;
    extendConfig.mEnableStannis = 0;
    extendConfig.mEnableZeroShutterLagTakePicture = 0;
    extendConfig.mEnableTakePicture = 0;
    extendConfig.mEnableHdr = 0;
    extendConfig.mEnableTimeStampCorrect = 0;
    extendConfig.mEnableDelayEncodeFrame = 0;
    extendConfig.mDisableSetAdaptedCameraFps = 0;
    extendConfig.mEnableDenoise = 0;
    extendConfig.mSensorRate = 0;
    extendConfig.mOppoStartPreviewWaitTimeMs = 0;
    return extendConfig;
  }

  /**
   * Each field becomes mergeIntDefaultValue of its own value and the matching one from toMerge, in
   * declaration order. The fields are independent, so the order has no effect on the result.
   */
  public void mergeDefaultConfig(ExtendConfig toMerge) {
    if (PatchProxy.applyVoidOneRefs(toMerge, this, ExtendConfig.class, "2")) {
      return;
    }
    // A null toMerge skips every line below and leaves this object as it was.
    if (toMerge != null) {
      mEnableCameraUnit = DaenerysParameterUtils.mergeIntDefaultValue(mEnableCameraUnit, toMerge.mEnableCameraUnit);
      mSupportSuperEis = DaenerysParameterUtils.mergeIntDefaultValue(mSupportSuperEis, toMerge.mSupportSuperEis);
      mSupportSuperEisPro = DaenerysParameterUtils.mergeIntDefaultValue(mSupportSuperEisPro, toMerge.mSupportSuperEisPro);
      mAllowEisWhenEffectOn = DaenerysParameterUtils.mergeIntDefaultValue(mAllowEisWhenEffectOn, toMerge.mAllowEisWhenEffectOn);
      mEnableLowLightBoost = DaenerysParameterUtils.mergeIntDefaultValue(mEnableLowLightBoost, toMerge.mEnableLowLightBoost);
      mEnableSATCamera = DaenerysParameterUtils.mergeIntDefaultValue(mEnableSATCamera, toMerge.mEnableSATCamera);
      mEnableBacklightDetection = DaenerysParameterUtils.mergeIntDefaultValue(mEnableBacklightDetection, toMerge.mEnableBacklightDetection);
      mEnableCameraKit = DaenerysParameterUtils.mergeIntDefaultValue(mEnableCameraKit, toMerge.mEnableCameraKit);
      mEnableCameraVivoApi = DaenerysParameterUtils.mergeIntDefaultValue(mEnableCameraVivoApi, toMerge.mEnableCameraVivoApi);
      mEnableUltraWideCamera = DaenerysParameterUtils.mergeIntDefaultValue(mEnableUltraWideCamera, toMerge.mEnableUltraWideCamera);
      mDisableAdaptiveResolution = DaenerysParameterUtils.mergeIntDefaultValue(mDisableAdaptiveResolution, toMerge.mDisableAdaptiveResolution);
      mEnableStannis = DaenerysParameterUtils.mergeIntDefaultValue(mEnableStannis, toMerge.mEnableStannis);
      mEnableZeroShutterLagTakePicture = DaenerysParameterUtils.mergeIntDefaultValue(mEnableZeroShutterLagTakePicture, toMerge.mEnableZeroShutterLagTakePicture);
      mEnableTakePicture = DaenerysParameterUtils.mergeIntDefaultValue(mEnableTakePicture, toMerge.mEnableTakePicture);
      mEnableHdr = DaenerysParameterUtils.mergeIntDefaultValue(mEnableHdr, toMerge.mEnableHdr);
      mEnableTimeStampCorrect = DaenerysParameterUtils.mergeIntDefaultValue(mEnableTimeStampCorrect, toMerge.mEnableTimeStampCorrect);
      mEnableDelayEncodeFrame = DaenerysParameterUtils.mergeIntDefaultValue(mEnableDelayEncodeFrame, toMerge.mEnableDelayEncodeFrame);
      mDisableSetAdaptedCameraFps = DaenerysParameterUtils.mergeIntDefaultValue(mDisableSetAdaptedCameraFps, toMerge.mDisableSetAdaptedCameraFps);
      mEnableDenoise = DaenerysParameterUtils.mergeIntDefaultValue(mEnableDenoise, toMerge.mEnableDenoise);
      mSensorRate = DaenerysParameterUtils.mergeIntDefaultValue(mSensorRate, toMerge.mSensorRate);
      mOppoStartPreviewWaitTimeMs = DaenerysParameterUtils.mergeIntDefaultValue(mOppoStartPreviewWaitTimeMs, toMerge.mOppoStartPreviewWaitTimeMs);
    }
  }
}
