package com.kwai.camerasdk.videoCapture.compatibility;

import android.hardware.Camera;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Detects and toggles ZSL mode on Camera1. It uses hidden Camera.Parameters methods found by
 * reflection, or the MTK "zsd-mode" string parameters. Either way only the Parameters object
 * changes, and the change takes effect once the caller passes it to Camera.setParameters.
 */
public class Camera1ZslApiExtends {
  public static final String TAG = "Camera1ZslApiExtends";

  /**
   * Cached reflective handles. A failed lookup leaves the field null, so the lookup is retried on
   * the next call. A non-null getter also marks which platform setZSLModeEnabledIfSupported uses.
   */
  public static Method methodGetSupportedZSLModesQualcomm;
  public static Method methodSetZSLModeQualcomm;
  public static Method methodGetSupportedZSLModesMtk;
  public static Method methodSetZSLModeMtk;

  public static boolean isSupportZSLMode(@NonNull final Camera.Parameters cameraParameters) {

    Object patchResult = PatchProxy.applyOneRefs(cameraParameters, null, Camera1ZslApiExtends.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    boolean result = false;
    // Using reflect get zsl modes
    if (supportedZSLModesByApiQualComm(cameraParameters)) {
      result = true;
    } else if (supportedZSLModesByApiMtk(cameraParameters)) {
      result = true;
    } else if (supportZSLModeByValuesMtk(cameraParameters)) {
      result = true;
    }
    return result;
  }

  /**
   * Set zsl mode on qualcomm or mtk platform if supported
   *
   * @param enable: true-to enable zsl mode, false-to disable zsl mode
   * @return boolean: true-if set zsl mode success, false-if failed
   */
  public static boolean setZSLModeEnabledIfSupported(
          @NonNull final Camera.Parameters cameraParameters, boolean enable) {
    if (PatchProxy.isSupport(Camera1ZslApiExtends.class)) {
      Object patchResult = PatchProxy.applyTwoRefs(cameraParameters, enable, null, Camera1ZslApiExtends.class, "2");
      if (patchResult != PatchProxyResult.class) {
        return (Boolean) patchResult;
      }
    }

    final String setZSLModeOn = "on";
    final String setZSLModeOff = "off";

    final String mode = enable ? setZSLModeOn : setZSLModeOff;
    // A cached getter means an earlier lookup found that platform. Only that platform's path is
    // tried, and its result is final, even when false.
    if (methodGetSupportedZSLModesQualcomm != null) {
      return setZSLModeIfSupportedQualComm(cameraParameters, mode);
    }
    if (methodGetSupportedZSLModesMtk != null) {
      return setZSLModeIfSupportedMtk(cameraParameters, mode);
    }
    // With no getter cached yet, both platforms are tried in turn. The lookups made here fill the
    // caches for later calls.
    if (setZSLModeIfSupportedQualComm(cameraParameters, mode)) {
      return true;
    }
    if (setZSLModeIfSupportedMtk(cameraParameters, mode)) {
      return true;
    }
    return false;
  }

  /**
   * Set zsl mode on qualcomm platform with the method setZSLMode()
   * @param parameters: Camera's parameters
   * @param mode: one of "on" OR "off"
   * @return boolean: true if set zsl mode success, false if failed
   */
  public static boolean setZSLModeByApiQualComm(Camera.Parameters parameters, String mode) {
    Object patchResult = PatchProxy.applyTwoRefs(parameters, mode, null, Camera1ZslApiExtends.class, "5");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    try {
      // The lookup runs only while uncached. On a device without this method it throws
      // NoSuchMethodException, which ends in false, as does any failure from invoke.
      if (methodSetZSLModeQualcomm == null)
        methodSetZSLModeQualcomm = Camera.Parameters.class.getDeclaredMethod("setZSLMode", String.class);

      methodSetZSLModeQualcomm.invoke(parameters, mode);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Set zsl mode if qualcomm supported
   * @param parameters: Camera's parameters
   * @param mode: one of "on" OR "off"
   * @return boolean: true if set zsl mode success, false if failed
   */
  public static boolean setZSLModeIfSupportedQualComm(Camera.Parameters parameters, String mode) {
    Object patchResult = PatchProxy.applyTwoRefs(parameters, mode, null, Camera1ZslApiExtends.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    // The setter is called only when the getter lists both "on" and "off".
    if (supportedZSLModesByApiQualComm(parameters)) {
      return setZSLModeByApiQualComm(parameters, mode);
    }
    return false;
  }

  /**
   * If qualcomm supported "on" and "off" zsl mode
   * @param parameters: Camera's parameters
   * @return boolean: true if supported zsl mode, false if unsupported
   */
  public static boolean supportedZSLModesByApiQualComm(Camera.Parameters parameters) {
    Object patchResult = PatchProxy.applyOneRefs(parameters, null, Camera1ZslApiExtends.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    final String zslModeOn = "on";
    final String zslModeOff = "off";
    List zslSupportedModes = null;
    try {
      if (methodGetSupportedZSLModesQualcomm == null)
        methodGetSupportedZSLModesQualcomm =
            Camera.Parameters.class.getDeclaredMethod("getSupportedZSLModes");

      // Any reflective failure, including a result that is not a List, returns false.
      zslSupportedModes = (List) methodGetSupportedZSLModesQualcomm.invoke(parameters);
    } catch (Exception e) {
      return false;
    }
    // Both values must be listed. A null list, an empty list, or only one of the two counts as
    // unsupported.
    return (zslSupportedModes != null
        && zslSupportedModes.contains(zslModeOn)
        && zslSupportedModes.contains(zslModeOff));
  }

  /**
   * If Mtk supported "on" and "off" zsl mode
   * @param parameters: Camera's parameters
   * @return boolean: true if supported zsl mode, false if unsupported
   */
  public static boolean supportedZSLModesByApiMtk(Camera.Parameters parameters) {
    Object patchResult = PatchProxy.applyOneRefs(parameters, null, Camera1ZslApiExtends.class, "7");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }


    // MTK paths run only on Android M and later. Earlier versions always get false here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    final String modeOn = "on";
    final String modeOff = "off";
    List zslSupportedModes = null;
    try {
      if (methodGetSupportedZSLModesMtk == null)
        methodGetSupportedZSLModesMtk =
            Camera.Parameters.class.getDeclaredMethod("getSupportedZSDMode");
      zslSupportedModes = (List) methodGetSupportedZSLModesMtk.invoke(parameters);
    } catch (Exception e) {
      return false;
    }
    return (zslSupportedModes != null
        && zslSupportedModes.contains(modeOn)
        && zslSupportedModes.contains(modeOff));
  }

  /**
   * Set zsl mode on mtk platform with th method setZSDMode()
   * @param parameters: Camera's parameters
   * @param mode: one of "on" OR "off"
   * @return boolean: true if set zsl mode success, false if failed
   */
  public static boolean setZSLModeByApiMtk(Camera.Parameters parameters, String mode) {
    Object patchResult = PatchProxy.applyTwoRefs(parameters, mode, null, Camera1ZslApiExtends.class, "8");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    try {
      if (methodSetZSLModeMtk == null) {
        methodSetZSLModeMtk = Camera.Parameters.class.getDeclaredMethod("setZSDMode", String.class);
      }
      methodSetZSLModeMtk.invoke(parameters, mode);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * If mtk supported "on" and "off" zsl mode
   * @param parameters: Camera's parameters
   * @return boolean: true if supported zsl mode, false if unsupported
   */
  public static boolean supportZSLModeByValuesMtk(Camera.Parameters parameters) {
    Object patchResult = PatchProxy.applyOneRefs(parameters, null, Camera1ZslApiExtends.class, "9");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    final String key = "zsd-mode-values";
    final String zslModeOn = "on";
    final String zslModeOff = "off";
    // The value is a comma-separated list. "off,on" passes, but " on" with a space fails, because
    // entries are not trimmed.
    final String zslModeValues = parameters.get(key);
    if (zslModeValues == null) {
      return false;
    }
    final String[] splitModes = zslModeValues.split(",");
    if (splitModes != null) {
      final List parameterValuesSet = Arrays.asList(splitModes);
      if (parameterValuesSet != null) {
        return (parameterValuesSet.contains(zslModeOn) && parameterValuesSet.contains(zslModeOff));
      }
    }
    return false;
  }

  /**
   * Set zsl mode on mtk platform with the key "zsd-mode"
   * @param parameters: Camera's parameters
   * @param mode: one of "on" OR "off"
   * @return boolean: true if set zsl mode success, false if failed
   */
  public static boolean setZSLModeByValueMtk(Camera.Parameters parameters, String mode) {
    Object patchResult = PatchProxy.applyTwoRefs(parameters, mode, null, Camera1ZslApiExtends.class, "10");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return false;
    }
    final String key = "zsd-mode";
    String currentMode = parameters.get(key);
    boolean success = true;
    // Only a real transition is written. Requesting the current mode, a mode other than "on" or
    // "off", or a missing current value returns false and leaves the key untouched.
    if ("on".equals(mode) && "off".equals(currentMode)) {
      parameters.set(key, "on");
    } else if ("off".equals(mode) && "on".equals(currentMode)) {
      parameters.set(key, "off");
    } else {
      success = false;
    }
    return success;
  }

  /**
   * Set zsl mode if mtk supported, by the method setZSDMode() or the key "zsd-mode"
   * @param parameters: Camera's parameters
   * @param mode: one of "on" OR "off"
   * @return boolean: true if set zsl mode success, false if failed
   */

  public static boolean setZSLModeIfSupportedMtk(Camera.Parameters parameters, String mode) {
    Object patchResult = PatchProxy.applyTwoRefs(parameters, mode, null, Camera1ZslApiExtends.class, "6");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }

    // The reflective API is preferred. The "zsd-mode" key is used only when the API getter is
    // missing or does not list both values.
    if (supportedZSLModesByApiMtk(parameters)) {
      return setZSLModeByApiMtk(parameters, mode);
    }
    if (supportZSLModeByValuesMtk(parameters)) {
      return setZSLModeByValueMtk(parameters, mode);
    }
    return false;
  }
}
