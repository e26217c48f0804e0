/*
 * Base wrapper that drives an underlying SDK through a runState lifecycle and turns its raw status
 * and error codes into mapped codes for a CloudPlayListener. init moves runState from 0 to 1 and
 * has the subclass set up the SDK and fill errorCodeMap and statusCodeMap. It then starts
 * sdkBridge; the subclass later reports onInitSuccess (state 2) or onInitFailed (back to 0).
 * Status and error codes go through the maps and are posted with ThreadUtils2 to the listener.
 * destroy releases the SDK, drops the callbacks and clears the maps. Most methods first offer the
 * call to PatchProxy and skip their own body when it takes over.
 */
package app.cloud;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cloud.callback.ZennoRioInitCallback;
import cloudplay.CloudPlayCallback;
import cloudplay.CloudPlayListener;

import app.util8.ThreadUtils2;
import com.kwai.zennorio.sdk.monitor.ZennoRioMonitor;
import com.kwai.zennorio.sdk.model.KwaiInitParams;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.krtc.rtcengine.RtcEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Implement of ZennoRioSDK.<br/>
 */
public abstract class BaseZennoRioSdk implements ZennoRioSdk {

  /**
   * Receives init and play-ready calls, first-frame and monitor calls, and every reportEvent
   * through setDisplayInfo.
   */
  @NonNull
  public final ZennoRioMonitor sdkBridge;
  @NonNull
  public final KwaiInitParams initParams;
  @NonNull
  public final ViewGroup container;
  /**
   * Assigned by the constructor and nulled by destroy; nothing else in this class reads it.
   */
  @Nullable
  public CloudPlayCallback reporter;
  /**
   * Set only by a successful pass through init's guards, told of init success or failure, and
   * nulled by destroy.
   */
  @Nullable
  public ZennoRioInitCallback listener;


  /**
   * Target of mapped status and error codes; the dispatch methods read it when the posted task
   * runs, so codes posted before destroy but run after it are dropped.
   */
  @Nullable
  public CloudPlayListener callback;
  /**
   * Both IDs appear in getDebugInfo; init sets userId from cgBeParams.appUserID.
   */
  public String userId = "";
  public String gameId = "";

  /**
   * Keyed by raw SDK code with the mapped code as value; both maps are filled by the subclass
   * during init and emptied by destroy.
   */
  public final HashMap<Integer, Integer> errorCodeMap = new HashMap<>();
  public final HashMap<Integer, Integer> statusCodeMap = new HashMap<>();

  // 额外控制变量
  public volatile int networkState;
  /**
   * destroy passes through 3 and ends at 0, so init can run again after a completed destroy.
   */
  public volatile int runState = 0; // 0：还没进行SDKInit, 1: 初始化中, 2: 初始化OK, 3:正在释放已经释放了或未初始化
  public volatile int videoState;

  public volatile boolean paused;
  public volatile boolean connected;

  // Audio state
  public boolean audioEnabled = true;
  public boolean videoEnabled = true;


  /**
   * 基础参数
   */
  public BaseZennoRioSdk(@NonNull ZennoRioMonitor monitor,
      @NonNull CloudPlayListener callback,
      @NonNull CloudPlayCallback reporter,
      @NonNull KwaiInitParams initParams,
      @NonNull ViewGroup container) {
    this.sdkBridge = monitor;
    this.callback = callback;
    this.reporter = reporter;
    this.initParams = initParams;
    this.container = container;
  }

  /**
   * 配置SDK<br/>
   * 必须实现，需要在此函数内调用所有SDK API用于初始化
   */
  public abstract void setupSdk(@NonNull Context ctx);

  /**
   * 释放SDK<br/>
   * 必须实现，在销毁时调用
   */
  public abstract void releaseSdk();

  /**
   * 记录SDK错误码<br/>
   * 必须实现，需要将SDK错误码存入此map，方便CG SDK使用<br/>
   */
  public abstract void applyErrorCodeMap(Map<Integer, Integer> code);

  /**
   * 记录SDK状态码<br/>
   * 必须实现，需要将SDK状态码存入此map，方便CG SDK使用<br/>
   */
  public abstract void applyStatusCodeMap(Map<Integer, Integer> code);

  /**
   * 返回SDK版本号<br/>
   */
  @NonNull
  public abstract String getVersion();

  /**
   * 返回平台类型<br/>
   */
  @NonNull
  public abstract String getPlatform();

  @NonNull
  public abstract String getTag();



  @Override
  public void init(@NonNull Context ctx, @NonNull ZennoRioInitCallback listener) {
    if (PatchProxy.applyVoidTwoRefs(ctx, listener, this, BaseZennoRioSdk.class, "1")) {
      return;
    }
    // Rejects a second init while one is running or done (1 or 2) or while destroy is releasing
    // (3).
    if (runState != 0) {
      CgLogger.debug(getTag(), "onSdk init ing or done: " + runState);
      return;
    }

    // Returning here leaves runState at 0 and listener unset, so the caller gets neither
    // onInitSuccess nor onInitFailed.
    if (initParams.cgBeParams == null) {
      CgLogger.debug(getTag(), "onSdk init cgBeParams is null ");
      return;
    }

    // Set before setupSdk so a nested init call from inside setup is rejected by the check above.
    runState = 1;
    this.listener = listener;
    this.userId = initParams.cgBeParams.appUserID;
    // setupSdk runs before the maps are filled, so any code reported synchronously during setup
    // finds empty maps and converts to -1.
    setupSdk(ctx);
    applyErrorCodeMap(errorCodeMap);
    applyStatusCodeMap(statusCodeMap);

    sdkBridge.init(initParams, ctx);
    // Called right after sdkBridge.init whatever the SDK's own result; success or failure arrives
    // later through onInitSuccess or onInitFailed.
    sdkBridge.onPlayReady();
  }

  @Override
  @CallSuper
  public void destroy() {
    if (PatchProxy.applyVoid((Object[]) null, this, BaseZennoRioSdk.class, "5")) {
      return;
    }
    CgLogger.debug(getTag(), "destroy: runState: " + runState);
    // A repeated destroy while release is in progress returns here.
    if (runState == 3) {
      return;
    }
    // Marking 3 before releaseSdk makes any destroy triggered from inside releaseSdk return early.
    runState = 3;
    releaseSdk();
    listener = null;
    callback = null;
    reporter = null;
    // With both maps empty, later status codes are dropped and error codes convert to -1.
    errorCodeMap.clear();
    statusCodeMap.clear();
    connected = false;
    // Reset to 0 so the object can be initialised again.
    runState = 0;
  }

  @CallSuper
  public void onInitSuccess(@NonNull Context ctx) {
    if (PatchProxy.applyVoidOneRefs(ctx, this, BaseZennoRioSdk.class, "6")) {
      return;
    }
    sdkBridge.onRenderFirstFrame();
    sdkBridge.startMonitor();
    sdkBridge.setServerIp(RtcEngine.getSdkVersion());

    reportEvent("EVENT_INIT_SDK", "init SDK");
    CgLogger.debug(getTag(), " onSdkInitSuccess");
    // runState becomes 2 only after the monitor is started and the init event reported.
    runState = 2;
    // Copied to a local so the null check and the call use the same reference even if destroy
    // nulls the field meanwhile.
    ZennoRioInitCallback listener = this.listener;
    if (listener != null) {
      listener.onInitSuccess();
    }

  }

  @CallSuper
  public void onInitFailed(String reason) {
    if (PatchProxy.applyVoidOneRefs(reason, this, BaseZennoRioSdk.class, "7")) {
      return;
    }
    // Back to 0 so init may be retried.
    runState = 0;
    CgLogger.debug(getTag(), " onSdkInitFailed:" + reason);
    ZennoRioInitCallback listener = this.listener;
    if (listener != null) {
      listener.onInitFailed(reason);
    }
  }



  /**
   * 回调SDK状态码<br/>
   * 仅在状态码有映射时回调<br/>
   */
  public void notifyStatusCode(int sourceCode, String message) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class) && PatchProxy.applyVoidTwoRefs(sourceCode, message, this, BaseZennoRioSdk.class, "8")) {
      return;
    }
    // Unmapped codes give -1 and are neither reported nor dispatched; with statusCodeMap {5→20},
    // code 5 posts dispatchStatus(20, message) and code 6 does nothing.
    int convertCode = getStatusCode(sourceCode);
    if (-1 != convertCode) {
      String log = "sourceCode: " + sourceCode + " convertCode: " + convertCode
                   + " message: " + message;
      reportEvent("EVENT_STATUS_NOTIFY", " sdk status callback code:" + log);
      CgLogger.debug(getTag(), "onGameStatusCodeNotify:" + " " + log);
      // Delivery goes through ThreadUtils2.post, with convertCode and message captured at this
      // point.
      ThreadUtils2.post(() -> dispatchStatus(convertCode, message));
    }
  }

  /**
   * 回调SDK错误码<br/>
   */
  public void reportError(int sourceCode, String message) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class) && PatchProxy.applyVoidTwoRefs(sourceCode, message, this, BaseZennoRioSdk.class, "9")) {
      return;
    }
    // Passes false, so an error code with no mapping is logged but never delivered to the
    // listener.
    reportErrorCode(sourceCode, message, false);
  }

  /**
   * 高级接口，updateCloudPlayUi=true的时候，没有映射的错误码也会以1003回调
   * @param sourceCode code
   * @param message msg
   * @param updateCloudPlayUi 没有映射时是否仍回调
   */
  public void reportErrorCode(int sourceCode, String message, boolean updateCloudPlayUi) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class) && PatchProxy.applyVoidThreeRefs(sourceCode, message, updateCloudPlayUi, this, BaseZennoRioSdk.class, "10")) {
      return;
    }
    // Unlike the status path, every error is logged and posted; whether a -1 reaches the listener
    // is decided in dispatchError.
    int convertCode = convertErrorCode(sourceCode);
    CgLogger.error(getTag(),
        "onGameErrorCodeNotify sourceCode: " + sourceCode + " convertCode: " + convertCode
            + " message: "+ message + " forceNotifyError:" + updateCloudPlayUi);
    final String msg = "onGameErrorCodeNotify sourceCode:"
                       + sourceCode + " convertCode: " + convertCode
                       + " message: " + message;
    ThreadUtils2.post(() -> dispatchError(convertCode, msg, updateCloudPlayUi));
  }

  @Override
  @CallSuper
  public void onResume() {
    if (PatchProxy.applyVoid((Object[]) null, this, BaseZennoRioSdk.class, "2")) {
      return;
    }
    CgLogger.debug(getTag(), "onResume is Deployed");
    sdkBridge.onScreenChanged();
    reportEvent("EVENT_HOME_BACK", " onResume SDK");
  }

  @Override
  @CallSuper
  public void onPause() {
    if (PatchProxy.applyVoid((Object[]) null, this, BaseZennoRioSdk.class, "3")) {
      return;
    }
    CgLogger.debug(getTag(), "onPause is Deployed");
    reportEvent("EVENT_ON_PAUSE", " onPause SDK");
  }

  @Override
  @CallSuper
  public void onStop() {
    if (PatchProxy.applyVoid((Object[]) null, this, BaseZennoRioSdk.class, "4")) {
      return;
    }
    CgLogger.debug(getTag(), "onStop is Deployed");
    sdkBridge.resumeMonitor();
    reportEvent("EVENT_HOME", " onStop SDK");
  }


  /**
   * Returns the mapped error code or -1 when none exists; a code mapped to -1 therefore looks
   * unmapped to dispatchError.
   */
  public int convertErrorCode(int code) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class)) {
      Object t = PatchProxy.applyOneRefs(code, this, BaseZennoRioSdk.class, "13");
      if (t != PatchProxyResult.class) {
        return ((Number) t).intValue();
      }
    }
    Integer convert = errorCodeMap.get(code);
    if (convert != null) {
      return convert;
    }
    return -1;
  }

  /**
   * 返回映射整形数字<br/>
   * 将SDK返回的整形映射为CG SDK约定的整形，没有映射时返回原值<br/>
   */
  public int convertStatusCode(int code) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class)) {
      Object t = PatchProxy.applyOneRefs(code, this, BaseZennoRioSdk.class, "15");
      if (t != PatchProxyResult.class) {
        return ((Number) t).intValue();
      }
    }
    Integer convert = statusCodeMap.get(code);
    if (convert != null) {
      return convert;
    }
    Integer convertError = errorCodeMap.get(code);
    return (convertError != null) ? convertError : code;
  }

  /**
   * 根据sdk回调，映射调CG SDK内部状态码<br/>
   */
  public final int getStatusCode(int code) {
    if (PatchProxy.isSupport(BaseZennoRioSdk.class)) {
      Object t = PatchProxy.applyOneRefs(code, this, BaseZennoRioSdk.class, "14");
      if (t != PatchProxyResult.class) {
        return ((Number) t).intValue();
      }
    }
    Integer convert = statusCodeMap.get(code);
    if (convert != null) {
      return convert;
    }
    return -1;
  }

  /**
   * Calls PatchProxy.apply directly, without the isSupport check used by the code converters.
   */
  public String getDebugInfo() {
    Object t = PatchProxy.apply((Object[]) null, this, BaseZennoRioSdk.class, "11");
    if (t != PatchProxyResult.class) {
      return (String) t;
    }
    // With platform P, userId u1, empty gameId and version V this yields the logger tag followed
    // by " platform: P,UID:u1,GID: detail:  Version : V".
    return CgLogger.getTag() + " platform: " + getPlatform()
        + ",UID:" + userId + ",GID:" + gameId + " detail: " + " Version : " + getVersion();
  }


  public final void reportEvent(String os, String message) {
    if (PatchProxy.applyVoidTwoRefs(os, message, this, BaseZennoRioSdk.class, "12")) {
      return;
    }
    // The message is appended straight after the debug info, so callers start it with a space or
    // other separator.
    sdkBridge.setDisplayInfo(os, getDebugInfo() + message);
  }


  /**
   * A mapped code is always delivered; -1 is delivered as 1003 only when showErrorPage is true, so
   * reportErrorCode(42, m, true) with 42 unmapped sends 1003.
   */
  private void dispatchError(int code, String message, boolean showErrorPage) {
    CloudPlayListener callback = this.callback;
    if (callback != null) {
      if (-1 != code) {
        callback.onGameError(code, message);
      } else {
        if (showErrorPage) {
          callback.onGameError(1003, message);
        }
      }
    }
  }

  /**
   * Status codes reach here only after getStatusCode found a mapping, so code is never the -1
   * sentinel unless a mapping yields -1.
   */
  private void dispatchStatus(int code, String message) {
    CloudPlayListener callback = this.callback;
    if (callback != null) {
      callback.onGameStatus(code, message);
    }
  }



}
