/*
 * Tracks which camera modes are in use in one shared static map, keyed by facing, mode name and
 * camera type, and uses it to decide whether a new mode may be created. A successful canCreateMode
 * registers the mode as not yet opened, cameraOpened marks it opened, and closeMode removes it so
 * an equal mode can be created again. The expected order for each mode is canCreateMode, then
 * cameraOpened, then closeMode. Every method is static synchronized, so calls through them hold
 * the class lock while they read or change the map.
 */
package com.kwai.camerasdk.videoCapture.cameras.cameravivo;

import android.annotation.TargetApi;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.vivo.vcamera.mode.manager.VCameraManager;
import com.vivo.vcamera.mode.manager.VModeInfo;

import java.util.HashMap;
import java.util.Objects;

/**
 * 针对 Vivo Camera Mode 的适配：创建新 Mode 之前，判断当前打开的相机状态以及相机的参数，
 * 是否满足创建新 Mode 的条件，满足才允许创建；当一个 Mode 关闭时，把对应的 ModeInfo 删除，以保证 ModeInfo 可以复用。
 */
@TargetApi(28)
public class CameraModeHelper {
  public static final String TAG = "CameraModeHelper";

  // 值表示对应 Mode 的相机是否已经打开
  public static final HashMap<CameraParam, Boolean> map = new HashMap<>();

  public static synchronized boolean canCreateMode(VModeInfo modeInfo) {
    // When PatchProxy returns anything other than PatchProxyResult.class, that value is returned
    // in place of the body's own answer; the other methods follow the same pattern.
    Object patchResult = PatchProxy.applyOneRefs(modeInfo, null, CameraModeHelper.class, "1");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    // 给定的ModeInfo不存在, 不允许创建模式
    if (modeInfo == null) {
      return false;
    }
    CameraParam cameraParam = new CameraParam(modeInfo);
    // 相同参数的 Mode 已存在、前摄使用中时创建后摄、或后摄尚未打开完成时创建前摄，均不允许
    boolean result;
    // For example, with a back mode registered but not yet marked opened (value false), a front
    // request is refused; once cameraOpened sets it to true, the same front request passes. While
    // any front mode is registered, every back request is refused.
    if (map.containsKey(cameraParam)
        || (isFrontCameraUsing() && isFacingBack(modeInfo.getFacing()))
        || (isFacingFront(modeInfo.getFacing()) && isBackCameraUsing() && !isBackCameraOpened())) {
      Log.i(TAG, "Camera is using: " + cameraParam);
      result = false;
    } else {
      // Stored as false: the mode exists but its camera is not open yet, which blocks front
      // requests until cameraOpened.
      map.put(cameraParam, false);
      Log.i(TAG, "Create mode: " + cameraParam);
      result = true;
    }
    return result;
  }

  public static synchronized void cameraOpened(VModeInfo modeInfo) {
    if (PatchProxy.applyVoidOneRefs(modeInfo, null, CameraModeHelper.class, "5")) {
      return;
    }
    if (modeInfo == null) {
      return;
    }
    CameraParam cameraParam = new CameraParam(modeInfo);
    // put overwrites the value of an equal key, or adds a new entry if canCreateMode never
    // registered one.
    map.put(cameraParam, true);
  }

  public static synchronized void closeMode(VModeInfo modeInfo) {
    if (PatchProxy.applyVoidOneRefs(modeInfo, null, CameraModeHelper.class, "6")) {
      return;
    }
    if (modeInfo == null) {
      return;
    }
    CameraParam cameraParam = new CameraParam(modeInfo);
    // Freeing the key lets a later canCreateMode with the same facing, mode name and camera type
    // succeed.
    map.remove(cameraParam);
    Log.i(TAG, "Remove modeInfo: " + cameraParam);
  }

  public static synchronized boolean isFrontCameraUsing() {
    Object patchResult = PatchProxy.apply(null, null, CameraModeHelper.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    boolean isUsing = false;
    // Stops at the first front-facing key; an empty map gives false.
    for (CameraParam param : map.keySet()) {
      if (isFacingFront(param.facing)) {
        isUsing = true;
        break;
      }
    }
    return isUsing;
  }

  public static synchronized boolean isBackCameraUsing() {
    Object patchResult = PatchProxy.apply(null, null, CameraModeHelper.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    boolean isUsing = false;
    for (CameraParam param : map.keySet()) {
      if (isFacingBack(param.facing)) {
        isUsing = true;
        break;
      }
    }
    return isUsing;
  }

  public static synchronized boolean isBackCameraOpened() {
    Object patchResult = PatchProxy.apply(null, null, CameraModeHelper.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (Boolean) patchResult;
    }
    boolean isOpened = false;
    for (CameraParam param : map.keySet()) {
      if (isFacingBack(param.facing)) {
        // Reads the opened flag of the first back-facing key the iteration reaches; with no back
        // key the result stays false.
        isOpened = map.get(param);
        break;
      }
    }
    return isOpened;
  }

  public static synchronized boolean isFacingFront(VCameraManager.CameraFacing facing) {
    return facing == VCameraManager.CameraFacing.FACING_FRONT;
  }

  public static synchronized boolean isFacingBack(VCameraManager.CameraFacing facing) {
    return facing == VCameraManager.CameraFacing.FACING_BACK;
  }

  /**
   * Map key derived from a VModeInfo; modeInfo is kept only for toString and takes no part in
   * equals or hashCode.
   */
  public static class CameraParam {
    public VCameraManager.CameraFacing facing;
    public String modeName;
    public String cameraType;
    public VModeInfo modeInfo;

    public CameraParam(VModeInfo modeInfo) {
      this.modeInfo = modeInfo;
      // Callers in this class check modeInfo for null before constructing, since the getters are
      // called on it directly.
      facing = modeInfo.getFacing();
      modeName = modeInfo.getModeName();
      cameraType = modeInfo.getCameraType();
    }

    @Override
    public boolean equals(Object obj) {
      Object result = PatchProxy.applyOneRefs(obj, this, CameraParam.class, "1");
      if (result != PatchProxyResult.class) {
        return (Boolean) result;
      }
      CameraParam other = (CameraParam) obj;
      return this.facing == other.facing && this.modeName.equals(other.modeName)
          && this.cameraType.equals(other.cameraType);
    }

    @Override
    public int hashCode() {
      Object result = PatchProxy.apply(null, this, CameraParam.class, "2");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
      // Hashes the same three fields that equals compares, so equal keys land in the same HashMap
      // bucket.
      return Objects.hash(this.facing, this.modeName, this.cameraType);
    }

    @Override
    public String toString() {
      Object result = PatchProxy.apply(null, this, CameraParam.class, "3");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
      return "CameraParam [ facing : " + facing + ", modeName : " + modeName
          + ", cameraType : " + cameraType + ", modeInfo : "
          + modeInfo + " ]";
    }
  }
}
