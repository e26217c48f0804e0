/*
 * Hosts a game canvas from the Frog engine inside a FrameLayout and ties it to the host activity's
 * lifecycle. Callers pass launch parameters, which fill initParam, commonParams and the canvas
 * size and start native resource loading if it hasn't finished. startGame then supplies the script
 * paths. checkRunGame starts the game only once initParam is legal and resources are loaded, so
 * whichever of those two arrives last triggers the launch. Activity pauses and KDS pauses combine
 * into one canvas pause state, and release tears the run down once, guarded by running. Each load
 * step is reported to loadTracer as the time elapsed since lastStepTime, which the step then
 * resets.
 */
package com.kuaishou.activity.center.kit.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.account.AccountHolder;
import app.process2.DeviceIdHelper;
import app.util6.AppContextHolder;

import com.ralnetra.engine.FrogAsyncRequestListener;
import com.ralnetra.engine.FrogBaseRequestListener;
import com.ralnetra.engine.FrogCanvas;
import com.ralnetra.engine.FrogCanvasDelegate;
import com.ralnetra.engine.FrogCanvasHandler;
import com.ralnetra.engine.FrogCommandResponseListener;
import com.ralnetra.engine.FrogCommonListener;
import com.ralnetra.engine.FrogRunGameResultListener;
import com.ralnetra.engine.apm.IFrogApm;
import com.ralnetra.engine.data.FrogInitParam;
import com.ralnetra.engine.jsobject.FrogJSObject;
import com.ralnetra.engine.jsobject.FrogLoggerObject;
import com.ralnetra.engine.utils.MD5Utils;
import com.ralnetra.engine.utils.ViewUtils;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kuaishou.activity.center.kit.data.FrogCanvasPerfFlag;
import com.kuaishou.activity.center.kit.data.FrogCanvasPerfReportConfig;
import com.kwai.async.KwaiSchedulers;
import com.velbeno.utility.KLogger;

import frog.FrogContextProvider;
import frog.FrogDebugBridge;
import frog.FrogFileManager;
import frog.FrogLoadTracer;
import frog.FrogResourceLoader;
import frog.FrogStatis;
import frog.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import session.GameSession;

public abstract class KSFrogCanvasView extends FrameLayout implements DefaultLifecycleObserver {
  public static final String TAG = "KSFrogCanvasView";
  public static final String EVENT_FIRST_FRAME = "onFrogCanvasFirstFrame";
  public static final String EVENT_ERROR = "onFrogCanvasError";
  public static final String EVENT_RECEIVE_MESSAGE = "onFrogCanvasReceiveMessage";
  public static final String EVENT_JS_EXCEPTION = "onFrogCanvasJSException";
  /**
   * Canvas size in dp as given in the launch "size" map; it stays 0 when that map is absent, and
   * runGame then returns without starting.
   */
  public int canvasWidth;
  public int canvasHeight;
  public String biz;
  public String scene;
  public String fsFolderName;
  public String gsid;
  /**
   * Set only when the engine reports a successful launch and cleared in release; readers copy it
   * into a local first, so a concurrent release can't null it mid-use.
   */
  public FrogCanvasHandler handler = null;
  public FrogInitParam initParam = new FrogInitParam();
  /**
   * True from the moment runGame passes its checks until release; the compare-and-set on both
   * sides makes each launch and each teardown happen once.
   */
  public AtomicBoolean running = new AtomicBoolean(false);
  /**
   * The pause state actually applied to the engine and the session, as opposed to the two
   * requested sources below it.
   */
  public AtomicBoolean canvasPaused = new AtomicBoolean(false);
  public AtomicBoolean activityPaused = new AtomicBoolean(false);
  public AtomicBoolean kdsPaused = new AtomicBoolean(false);
  public final Map<String, Object> commonParams = new HashMap<>();
  public final FrogLoadTracer loadTracer = new FrogLoadTracer();
  public final GameSession gameSession;
  /**
   * Start time of the current load step; every loadTracer report measures the interval since it,
   * and the step that reports then moves it forward.
   */
  public volatile long lastStepTime;

  /**
   * Lifecycle callbacks arrive only when the host is a ComponentActivity; otherwise pausing
   * depends on pauseKds and teardown on detach from the window.
   */
  public KSFrogCanvasView(@NonNull Context context) {
    super(context);
    if (getActivity() instanceof ComponentActivity) {
      ((ComponentActivity) getActivity()).getLifecycle().addObserver(this);
    }

    // The engine is initialised and the fixed launch options are set here, before any run can be
    // requested; later calls only add per-launch paths and bans.
    FrogCanvas.init(FrogContextProvider.getAppContext());
    initParam.setLaunchOption(null);
    initParam.setFrogSourceType(1);
    initParam.setFrogConfigPath("./kwai-game-config.json");
    initParam.setGLViewType(2);
    initParam.setGlAlpha(true);
    initParam.setTrustLoadSoLib(true);
    initParam.setFsApiAsync(true);
    initParam.setFpsOpt(true);
    gameSession = new GameSession(this);
    lastStepTime = SystemClock.elapsedRealtime();
  }

  /**
   * Fills in the main script and plugin script locations, then attempts the launch; if resources
   * are still loading, the loader callback registered in setLaunchParams retries it.
   */
  public void startGame(Map params) {
    KLogger.g(TAG, "call start:" + params + buildLogTag());
    initParam.setGamePath(FrogDebugBridge.getString(params, "rootPath"));
    initParam.setScriptName(FrogDebugBridge.getString(params, "rootFileName"));
    initParam.setJsPluginRootDir(FrogDebugBridge.getString(params, "sdkRootPath"));
    initParam.setJsPluginName(FrogDebugBridge.getString(params, "sdkRootFileName"));


    Object resFlag = params.get("resFlag");
    // Missing resource flags are recorded as "0" rather than skipped, so the tracer always carries
    // both keys when a resFlag map is given.
    if (resFlag instanceof Map) {
      loadTracer.put("flag_main", FrogDebugBridge.getStringOrDefault((Map) resFlag, "flag_main", "0"));
      loadTracer.put("flag_sdk", FrogDebugBridge.getStringOrDefault((Map) resFlag, "flag_sdk", "0"));
    }

    Object kdsExt = params.get("kdsExt");
    if (kdsExt instanceof Map) {
      // The same JSON object is shared by the common statistics parameters and the load tracer.
      JSONObject extJson = new JSONObject((Map) kdsExt);
      commonParams.put("kds_ext", extJson);
      loadTracer.put("kds_ext", extJson);
    }

    checkRunGame();
  }

  public void setLaunchParams(Map params) {
    KLogger.g(TAG, "setLaunchParams :" + params + buildLogTag());
    if (params == null) {
      return;
    }
    biz = FrogDebugBridge.getString(params, "biz");
    scene = FrogDebugBridge.getString(params, "scene");
    // The id hashes biz, scene, user, device and both wall-clock and monotonic time, so two
    // launches of the same scene by the same user still get distinct ids; it also tags every log
    // line through buildLogTag.
    gsid = MD5Utils.getMd5Digest(biz + scene + AccountHolder.getUserId() + DeviceIdHelper.getDeviceId(AppContextHolder.getApplication()) + System.currentTimeMillis() + SystemClock.elapsedRealtime());

    commonParams.put("biz", biz);
    commonParams.put("scene", scene);
    commonParams.put("gsid", gsid);
    commonParams.put("kds_type", getKdsType());

    Object extParam = params.get("extParam");
    KLogger.g(TAG, "extParam:" + extParam + buildLogTag());
    if (extParam instanceof Map) {
      try {
        commonParams.put("ext_param", new JSONObject((Map) extParam));
      } catch (Exception e) {
        KLogger.e(TAG, "ext_param:" + buildLogTag(), e);
      }
    }

    loadTracer.start(biz, scene, commonParams);
    // The "init" step covers the time from construction up to these launch parameters.
    loadTracer.report("init", 1, SystemClock.elapsedRealtime() - lastStepTime);

    lastStepTime = SystemClock.elapsedRealtime();
    if (!FrogResourceLoader.isLoaded()) {
      // The callback removes itself on either outcome, so it fires once; on success it retries the
      // launch, on failure it marks both the resource step and the overall load as failed with
      // zero duration and raises an error event.
      FrogResourceLoader.addCallback(new ResultCallback() {
        @Override
        public void onSuccess() {
          FrogResourceLoader.removeCallback(this);
          loadTracer.report("load_so_res", 1, SystemClock.elapsedRealtime() - lastStepTime);
          checkRunGame();
        }

        @Override
        public void onFailed(int code, String msg) {
          FrogResourceLoader.removeCallback(this);
          loadTracer.report("load_so_res", 0, 0);
          loadTracer.report("load_all_res_end", 0, 0);
          reportError(code, msg);
        }
      });
      FrogResourceLoader.startLoad();
    }

    KLogger.g(TAG, "CommonParam:" + commonParams + buildLogTag());
    Object supportModules = params.get("supportModules");
    KLogger.g(TAG, "supportModules:" + supportModules + buildLogTag());
    // audio、input、storage 默认禁用，仅开启 supportModules 中声明的模块
    initParam.setBanAudio(true);
    initParam.setBanInput(true);
    initParam.setBanStorage(true);

    // Only the listed modules are unbanned, and the list uses "touch" for input; a non-list value
    // leaves all three banned.
    if (supportModules instanceof List) {
      initParam.setBanAudio(!((List<String>) supportModules).contains("audio"));
      initParam.setBanInput(!((List<String>) supportModules).contains("touch"));
      initParam.setBanStorage(!((List<String>) supportModules).contains("storage"));
    }

    fsFolderName = FrogDebugBridge.getString(params, "fsFolderName");
    // Both directories are derived from biz and scene, so these must be set before this point;
    // they are read just above.
    String fsRoot = FrogFileManager.getPath(biz, scene, fsFolderName, true);
    String storeRoot = FrogFileManager.getLocalStoragePath(biz, scene, true);
    KLogger.g(TAG, "fsRoot:" + fsRoot + " storeRoot:" + storeRoot + buildLogTag());
    initParam.setFileSystemRootDir(fsRoot);
    initParam.setKeepTmpDir(true);
    initParam.setLocalStorage(storeRoot);


    Object size = params.get("size");
    if (size instanceof Map) {
      canvasWidth = FrogDebugBridge.getInt((Map) size, "width", 0);
      canvasHeight = FrogDebugBridge.getInt((Map) size, "height", 0);
    }

    // Per-scene switches decide whether the engine itself reports script errors and network
    // performance.
    FrogCanvasPerfFlag flag = FrogCanvasPerfReportConfig.ins().getFlag(biz, scene);
    initParam.setEnableReportFrogJsError(flag.isJsErrorOn());
    initParam.setEnableReportFrogNetwork(flag.network);
  }

  public final void checkRunGame() {
    KLogger.g(TAG, "checkRunGame:" + initParam.isLegal() + " " + FrogResourceLoader.isLoaded() + buildLogTag());
    // Both conditions are required; this is called from startGame and from the resource loader
    // callback, so it runs at least twice on a normal launch.
    if (initParam.isLegal() && FrogResourceLoader.isLoaded()) {
      runGame();
    }
  }

  public final void runGame() {
    // fsFolderName may be empty, but if it is given it must not be blank.
    if (FrogFileManager.isBlank(biz) || FrogFileManager.isBlank(scene) || (!TextUtils.isEmpty(fsFolderName) && FrogFileManager.isBlank(fsFolderName))) {
      reportError(-1, "biz scene or fsFolderName illegal");
      return;
    }

    Activity activity = getActivity();
    KLogger.g(TAG, "call runGame " + activity + " " + canvasWidth + " " + canvasHeight + " " + running.get() + buildLogTag());
    // These failures return without an error event and without touching running, so a later
    // checkRunGame can still start the game.
    if (activity == null || activity.isFinishing() || canvasWidth <= 0 || canvasHeight <= 0) {
      return;
    }

    // Guards against a second launch when both startGame and the loader callback reach this point.
    if (!running.compareAndSet(false, true)) {
      return;
    }

    loadTracer.report("load_all_res_end", 1, SystemClock.elapsedRealtime() - lastStepTime);
    lastStepTime = SystemClock.elapsedRealtime();

    FrogFileManager.recordUsage(biz, scene, fsFolderName);
    // The dp size is converted once and used both as the engine's expected canvas size and as the
    // child view's layout size, so the two agree.
    int px_width = ViewUtils.dip2px(getContext(), canvasWidth);
    int px_height = ViewUtils.dip2px(getContext(), canvasHeight);
    initParam.setExptCanvasWidth(px_width);
    initParam.setExptCanvasHeight(px_height);
    FrogCanvas.runGame(activity, initParam, new FrogRunGameResultListener() {
      @Override
      public void onSuccess(FrogCanvasHandler h) {
        // Stored before the delegate is registered, so commands and pause changes arriving after
        // this point reach the engine.
        handler = h;
        handler.registerGameCommand(getCustomCmdCallback());
        handler.setConvertPointAfterSizeChangeSwitch(true);
        handler.registerDelegate(new FrogCanvasDelegate() {
          @Override
          public void onDrawFrame() {
          }

          @Override
          public void onDidError(int errorCode, String errorMessage) {
            KLogger.d(TAG, "onDidError " + errorCode + " " + errorMessage + buildLogTag());
            reportError(errorCode, errorMessage);
          }

          @Override
          public void onWillStart() {
            KLogger.g(TAG, "onWillStart" + buildLogTag());
          }

          @Override
          public void onDidStart() {
            // Handled on the UI thread; if a pause was applied before the game started, the engine
            // is paused again here so it doesn't run while hidden.
            post(this::handleDidStart);
          }

          private void handleDidStart() {
            KLogger.g(TAG, "onDidStart " + canvasPaused.get() + buildLogTag());
            if (canvasPaused.get()) {
              FrogCanvasHandler handler = KSFrogCanvasView.this.handler;
              if (handler != null) {
                handler.onPause();
              }
            }
          }


          @Override
          public void onFirstFrameRender() {
            KLogger.g(TAG, "onFirstFrameRender 收到首帧回调" + buildLogTag());
            dispatchEvent(EVENT_FIRST_FRAME, null);
            FrogStatis.reportLaunch(biz, scene);
            loadTracer.report("first_frame", 1, SystemClock.elapsedRealtime() - lastStepTime);
            lastStepTime = SystemClock.elapsedRealtime();
            // The game session starts only after the first frame is drawn, and on the UI thread.
            post(this::startSession);
          }

          private void startSession() {
            gameSession.start(biz, scene);
          }

          @Override
          public void onWillStop() {
            KLogger.g(TAG, "onWillStop" + buildLogTag());
          }
        });

        // 添加FrogCanvas的Canvas
        KLogger.g(TAG, "addView " + px_width + " " + px_height);
        // The engine's own view becomes the single child of this layout, sized in pixels.
        addView(handler.getCanvasView(), new LayoutParams(px_width, px_height));
      }

      @Override
      public void onFail(int errorCode, String errorMessage) {
        KLogger.d(TAG, "玩法加载失败 " + errorCode + " " + errorMessage + buildLogTag());
        reportError(errorCode, errorMessage);
      }
    }, new FrogCommonListener() {
      @Override
      public void onStateTimestampCall(int type, long elapsedRealtime, boolean success) {
        KLogger.g(TAG, "onStateTimestampCall type:" + type + " " + elapsedRealtime + " " + success + buildLogTag());
        // Only types 3 and 5 are timed, as the SDK and main script load steps; every other type is
        // just logged.
        switch (type) {
          case 3:
            loadTracer.report("load_sdk_end", success ? 1 : 0, SystemClock.elapsedRealtime() - lastStepTime);
            lastStepTime = SystemClock.elapsedRealtime();
            break;
          case 5:
            loadTracer.report("load_main_end", success ? 1 : 0, SystemClock.elapsedRealtime() - lastStepTime);
            lastStepTime = SystemClock.elapsedRealtime();
            break;
          default:
            break;
        }
      }

      @Override
      public void onLog(String levelString, JSONArray jsonArray) {
        KLogger.m(TAG, "jsonarray:" + levelString + jsonArray.toString() + buildLogTag());
      }

      @Override
      public void onReport(FrogLoggerObject log) {
        KLogger.m(TAG, "onReport:" + log.getEventType() + " " + log.getEvent() + buildLogTag());
      }

      @Override
      public void onJSException(String message, int type, int rowNumber, String stack, String detail) {
        KLogger.m(TAG, "onJSException:" + message + " " + type + " " + rowNumber + " " + stack + " " + detail + buildLogTag());
      }

      @Override
      public void onReportPerformanceWithKey(String key, Map<String, Object> perforances) {
        // The map is changed in place: errors are dispatched with their stack, then the stack is
        // removed before the map is uploaded, and network entries are tagged.
        switch (key) {
          case "KS_FROG_NETWORK_PERF":
            perforances.put("event", "network");
            break;
          case "KS_FROG_ERROR":
            perforances.put("event", "error");
            dispatchEvent(EVENT_JS_EXCEPTION, perforances);
            perforances.remove("stack");
            break;
          default:
            break;
        }

        // Sampling is checked after tagging and after the error dispatch, so dropped reports still
        // reach dispatchEvent.
        if (FrogCanvasPerfReportConfig.ins().drop()) {
          KLogger.k(TAG, "drop:" + key + buildLogTag());
          return;
        }
        FrogStatis.reportStatis("FROG_CANVAS_PERF", perforances, commonParams);
      }
    });
  }

  /**
   * Every failure path, from loading and the engine, reaches the host through this one event,
   * carrying a code and a message.
   */
  public final void reportError(int code, String msg) {
    Map<String, Object> params = new HashMap<>();
    params.put("errCode", code);
    params.put("errMsg", msg);
    dispatchEvent(EVENT_ERROR, params);
  }

  /**
   * Maps script command names to handlers; runGame registers this map with the engine as soon as
   * the handler exists.
   */
  public final Map<String, FrogBaseRequestListener> getCustomCmdCallback() {
    Map<String, FrogBaseRequestListener> callbackMap = new HashMap<>();
    callbackMap.put("ks.sendPacketToKDS", new FrogAsyncRequestListener() {
      @Override
      public void onResponse(FrogJSObject frogJSObject, FrogCommandResponseListener listener) {
        // A null payload gets no reply at all; otherwise the packet is passed to the host as a
        // message event and acknowledged with an empty JSON reply.
        if (frogJSObject == null) {
          return;
        }

        Map data = frogJSObject.toHashMap();
        KLogger.g(TAG, "recv cmd:ks.sendPacketToKDS tokds:" + data + buildLogTag());
        dispatchEvent(EVENT_RECEIVE_MESSAGE, data);
        FrogDebugBridge.sendJsonResponse(listener, null);
      }
    });

    callbackMap.put("ks.saveWarmupResourceToFSPath", new FrogAsyncRequestListener() {
      @Override
      public void onResponse(FrogJSObject frogJSObject, FrogCommandResponseListener listener) {
        // The handler is captured once and passed into the background task, so a later release
        // that clears the field doesn't affect this request.
        FrogCanvasHandler handler = KSFrogCanvasView.this.handler;
        if (handler == null || frogJSObject == null) {
          FrogDebugBridge.sendResponse(listener, -1, "content null");
          return;
        }

        // The copy runs on the async scheduler; the empty consumers ignore both the emitted value
        // and any error that escapes.
        Observable.create(emitter -> saveWarmupResource(frogJSObject, listener, handler, emitter))
            .subscribeOn(KwaiSchedulers.ASYNC).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
      }

      private void saveWarmupResource(FrogJSObject frogJSObject, FrogCommandResponseListener listener, FrogCanvasHandler handler, ObservableEmitter emitter) throws Exception {
        String fsPath = frogJSObject.getString("fsPath");
        String warmupURL = frogJSObject.getString("warmupURL");
        KLogger.g(TAG, "CMD_SAVE_WARMUP param " + fsPath + " " + warmupURL + buildLogTag());
        if (TextUtils.isEmpty(fsPath) || TextUtils.isEmpty(warmupURL)) {
          FrogDebugBridge.sendResponse(listener, -1, "CMD_SAVE_WARMUP param error " + fsPath + " - " + warmupURL);
          return;
        }

        // The engine resolves the script's file-system path to an absolute destination.
        String destPath = handler.absolutePath(fsPath);
        KLogger.g(TAG, "CMD_SAVE_WARMUP path  " + destPath + buildLogTag());
        // 源路径为空
        String srcPath = "";
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
          FrogDebugBridge.sendResponse(listener, -1, "CMD_SAVE_WARMUP path error  - " + destPath);
          return;
        }

        // A failed copy and a thrown exception both answer the script with code -1, the latter
        // with the exception message.
        try {
          boolean success = FrogFileManager.copyRecursively(new File(srcPath), new File(destPath));
          if (success) {
            KLogger.g(TAG, "CMD_SAVE_WARMUP copyTo succ" + buildLogTag());
            FrogDebugBridge.sendJsonResponse(listener, null);
          } else {
            KLogger.g(TAG, "CMD_SAVE_WARMUP copyTo failed" + buildLogTag());
            FrogDebugBridge.sendResponse(listener, -1, "copy file failed");
          }
        } catch (Exception e) {
          KLogger.e(TAG, "CMD_SAVE_WARMUP" + buildLogTag(), e);
          FrogDebugBridge.sendResponse(listener, -1, e.getMessage());
        }
        emitter.onNext(true);
        emitter.onComplete();
      }
    });

    return callbackMap;
  }

  /**
   * Does nothing when no game is running; the map passes through JSON into an engine object, and
   * conversion errors are logged rather than thrown.
   */
  public void sendCmdToNative(@NonNull Map frogJsObject) {
    KLogger.g(TAG, "sendCmdToNative " + frogJsObject + buildLogTag());
    final FrogCanvasHandler h = this.handler;

    if (h != null) {
      try {
        JSONObject jsonObject1 = new JSONObject(frogJsObject);
        FrogJSObject jsObject = new FrogJSObject();
        FrogJSObject.fromJSObject(jsonObject1, jsObject);

        h.sendCommandToGame("ks.onReceiveKDSPacket", jsObject, KSFrogCanvasView::emptyCallback);
      } catch (Exception e) {
        KLogger.e(TAG, "sendCmdToNative err:" + buildLogTag(), e);
      }
    }
  }

  public static void emptyCallback() {
  }

  /**
   * Needs a non-empty "event" name and a map under "data"; anything else is ignored.
   */
  public void sendCustomEvent(@NonNull Map data) {
    String eventName = FrogDebugBridge.getString(data, "event");
    KLogger.g(TAG, "sendCustomEvent " + buildLogTag() + ":" + eventName + ":" + data);
    if (TextUtils.isEmpty(eventName)) {
      return;
    }

    if (!(data.get("data") instanceof Map)) {
      return;
    }

    Map eventData = (Map) data.get("data");
    // Launch events go to the load tracer instead of the statistics upload.
    if ("FROG_CANVAS_LAUNCH".equals(eventName)) {
      // 起玩相关埋点
      String name = FrogDebugBridge.getString(eventData, "event");
      // The code is read from the outer map, not from the event data; when it is 0 for either
      // resource event, the overall load end is reported with flag 0.
      int result = FrogDebugBridge.getInt(data, "code", -1);
      loadTracer.record(name, eventData);
      if (result == 0 && ("load_main_res".equals(name) || "load_sdk_res".equals(name))) {
        loadTracer.report("load_all_res_end", 0, 0);
      }
      return;
    }

    // Any other event is uploaded with the shared launch parameters attached.
    FrogStatis.reportStatis(eventName, eventData, commonParams);
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    KLogger.g(TAG, "onResume");
    activityPaused.set(false);
    updatePauseState();
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    KLogger.g(TAG, "onPause");
    activityPaused.set(true);
    updatePauseState();
  }

  /**
   * Detaching tears the game down; because release is guarded by running, a later onDestroy does
   * nothing more.
   */
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    KLogger.g(TAG, "onDetachedFromWindow " + buildLogTag());
    release();
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    KLogger.g(TAG, "onDestroy " + buildLogTag());
    release();
    if (getActivity() instanceof BaseActivity) {
      ((BaseActivity) getActivity()).getLifecycle().removeObserver(this);
    }
  }

  /**
   * Either source being paused pauses the canvas; both must be clear to resume. For example, with
   * the activity and KDS both paused, resuming the activity leaves kdsPaused true, so the canvas
   * stays paused until resumeKds.
   */
  public final void updatePauseState() {
    KLogger.g(TAG, "checkPauseState act:" + activityPaused.get() + " kds:" + kdsPaused.get() + " st:" + canvasPaused.get() + buildLogTag());
    FrogCanvasHandler h = this.handler;
    if (activityPaused.get() || kdsPaused.get()) {
      // The compare-and-set makes repeated pause requests no-ops; the session is paused before the
      // engine, and on resume the engine goes first.
      if (this.canvasPaused.compareAndSet(false, true)) {
        gameSession.pause();
        if (h != null) {
          h.onPause();
        }
      }

      return;
    }

    if (canvasPaused.compareAndSet(true, false)) {
      if (h != null) {
        h.onResume();
      }
      gameSession.resume();
    }
  }

  public void pauseKds() {
    KLogger.g(TAG, "kdsPause:" + buildLogTag());
    kdsPaused.set(true);
    updatePauseState();
  }

  public void resumeKds() {
    KLogger.g(TAG, "kdsResume:" + buildLogTag());
    kdsPaused.set(false);
    updatePauseState();
  }

  /**
   * A view that never ran skips this entirely, so removeUsage is called only after a matching
   * recordUsage in runGame.
   */
  public void release() {
    if (!running.compareAndSet(true, false)) {
      return;
    }

    KLogger.g(TAG, "release " + buildLogTag());
    gameSession.release();
    final FrogCanvasHandler h = this.handler;
    if (h != null) {
      // The engine view is removed before the engine is destroyed, and the handler is cleared so
      // later commands and pause changes skip the engine.
      this.removeAllViews();
      h.onDestroy();
      handler = null;
    }

    FrogFileManager.removeUsage(biz, scene, fsFolderName);
    loadTracer.report("ui_exit", 1, 0);
  }

  @Override
  public void requestLayout() {
    super.requestLayout();
    // Re-runs measure and layout after the current frame, so a child added later, such as the
    // engine canvas, is sized and placed even when the normal layout pass doesn't reach it.
    post(layoutTask);
  }

  @Override
  public void forceLayout() {
    super.forceLayout();
    post(layoutTask);
  }

  public final Runnable layoutTask = this::remeasureAndLayout;

  private void remeasureAndLayout() {
    KLogger.g(TAG,
        "layout:" + getLeft() + " " + getTop() + " " + getRight() + " " + getBottom() + buildLogTag());

    // Measures at exactly the current size, so the layout doesn't change size; it only re-lays out
    // the children within it.
    int wMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
    int hMeasureSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
    this.measure(wMeasureSpec, hMeasureSpec);
    this.layout(getLeft(), getTop(), getRight(), getBottom());
  }

  public final String buildLogTag() {
    return " [" + getKdsType() + gsid + "] ";
  }

  /**
   * Returns null before the game has launched and after release.
   */
  public IFrogApm getIFrogApm() {
    return handler;
  }

  /**
   * Supplies the host activity; it can be null, and runGame then declines to start.
   */
  public abstract Activity getActivity();

  public abstract String getKdsType();

  /**
   * Receives the first-frame, error, message and script-exception events; params can be null, as
   * for the first frame.
   */
  public abstract void dispatchEvent(String eventName, Map<String, Object> params);
}
