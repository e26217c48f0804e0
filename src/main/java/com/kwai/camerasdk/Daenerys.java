/*
 * Wraps a native camera pipeline behind one Java object. The constructor validates the config, may
 * create an EGL context, starts a private handler thread, and creates the native instance; its
 * handle `daenerys` is then passed to every native call. Callers attach a camera controller,
 * preview views, face detection and GL, external or audio processors, and camera frames come back
 * through onMediaFrame to the frame observer. Most calls first check `disposed`, and many go
 * through safeCallNativeMethod, which holds the object monitor and skips the call once the handle
 * is 0. dispose releases render threads at once, destroys the native side inline or on the handler
 * thread, and then quits that thread's looper.
 */
package com.kwai.camerasdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.camerasdk.audio.AudioFrame;
import com.kwai.camerasdk.debugtools.DebugInfoView;
import com.kwai.camerasdk.debugtools.KwaiCameraSDKDebugInfoProviderImpl;
import com.kwai.camerasdk.encoder.MediaCodecEncoder;
import com.kwai.camerasdk.face.FaceDetector;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.log.DaenerysLogObserver;
import com.kwai.camerasdk.log.Log;
import com.kwai.camerasdk.media.MediaData;
import com.kwai.camerasdk.media.MediaSink;
import com.kwai.camerasdk.mediarecorder.AndroidMediaRecorderCallBack;
import com.kwai.camerasdk.mediarecorder.MediaRecorder;
import com.kwai.camerasdk.mediarecorder.MediaRecorderImpl;
import com.kwai.camerasdk.mediarecorder.MediaRecorderRequestCameraListener;
import com.kwai.camerasdk.mediarecorder.MediaRecorderWrapper;
import com.kwai.camerasdk.mediarecorder.RecordingStatesListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DaenerysConfig$Builder;
import com.kwai.camerasdk.models.DownSamplerType;
import com.kwai.camerasdk.models.FaceDetectConfig;
import com.kwai.camerasdk.models.FaceDetectMode;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.GlProcessorSlot;
import com.kwai.camerasdk.models.MediaRecorderType;
import com.kwai.camerasdk.models.MemoryLogLevel;
import com.kwai.camerasdk.models.Point;
import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.monitor.FrameMonitor;
import com.kwai.camerasdk.preprocess.AbstractPreProcessor;
import com.kwai.camerasdk.preprocess.AudioProcessor;
import com.kwai.camerasdk.preprocess.CropAndFlipProcessor;
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup;
import com.kwai.camerasdk.render.IVideoView;
import com.kwai.camerasdk.render.NativeRenderThread;
import com.kwai.camerasdk.render.OpengGL.EglBase;
import com.kwai.camerasdk.render.RenderThread;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.render.VideoTextureView;
import com.kwai.camerasdk.render.view2.NativeRenderThread2;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.utils.CameraSDKSoLoader;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CameraControllerImpl;
import com.kwai.camerasdk.videoCapture.DaenerysFrameObserver;
import com.kwai.camerasdk.videoCapture.cameras.camera2.vendor.CompatibleHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as a MediaSink so setCameraMediaSource can register this object with the camera controller
 * through addSink; removeCameraMediaSource unregisters it with removeSink.
 */
public class Daenerys implements MediaSink {

  /**
   * Fixed Java-side string, separate from getVersion, which asks the native library for its
   * version.
   */
  public static final String VERSION = "1.0.0";

  public static final String TAG = "Daenerys";

  @Keep
  public static class LogParam {
    public int logLevel = 0;                          //日志输出级别 0-All，1-Info，2-Warn，3-Error
    public boolean isConsoleEnable = true;            //是否开启控制台日志
    public boolean isFileEnable = false;              //是否开启文件日志
    public String filePath;                           //日志写到文件的路径
    public int maxFileSize = 5 * 1024 * 1024;         //日志文件的最大长度，单位字节（默认5M）
    public int maxFileNum = 3;                        //日志文件的最大个数
    public DaenerysLogObserver logCb = null;          //日志回调
    /**
     * Defaults to 0 and is passed on unchanged with the other fields through setLogParam.
     */
    public long nativeLogFunctionPtr = 0;
  }

  public static native String nativeGetVersion();

  /**
   * Same pattern as nearly every method here: PatchProxy.apply returns the sentinel
   * PatchProxyResult.class when it supplies no replacement, and any other value is returned in
   * place of running the body, here in place of asking the native side.
   */
  public static String getVersion() {
    Object result = PatchProxy.apply(null, null, Daenerys.class, "44");
    if (result != PatchProxyResult.class) {
      return (String) result;
    } else {
      return nativeGetVersion();
    }
  }

  static {
    // Loads the native library when the class is first initialised, before any native method of
    // this class can be called; without it those calls fail to link.
    CameraSDKSoLoader.loadNative();
  }

  /**
   * Native instance handle: 0 until the constructor creates it, and set back to 0 right after
   * nativeDestroy. It is written under the object monitor, and safeCallNativeMethod treats 0 as
   * "no instance".
   */
  public long daenerys = 0;

  /**
   * Held weakly so this object does not keep the caller's Context alive; setDebugInfoView reads it
   * through get(), which yields null once the Context is collected.
   */
  public final WeakReference<Context> context;

  /**
   * Wraps the same native handle; its listener is statsListener below, and it is disposed in the
   * native destroy task.
   */
  public final StatsHolder statsHolder;

  public final DaenerysFrameObserver frameListener;

  /**
   * Second recorder, taken from the native instance with the kRaw type; setCameraMediaSource and
   * removeCameraMediaSource both set its states listener to null.
   */
  public final MediaRecorder rawMediaRecorder;

  /**
   * Runs on the "DaenerysMainThread" HandlerThread started in the constructor; the last task
   * dispose posts quits its looper.
   */
  public final Handler handler;

  /**
   * Stays null when the config enables kgpu or when EglBase.create throws; in that case the render
   * path falls back to NativeRenderThread and getEglContext returns null.
   */
  public EglBase eglBase;

  /**
   * Set only at the very end of dispose; most public methods return early once it is true.
   */
  public boolean disposed = false;

  public Object disposeLock = new Object();

  public DaenerysConfig config;

  public CaptureImageController captureImageController;

  public DaenerysLayoutManager layoutManager;

  public MediaRecorderWrapper mediaRecorder;

  /**
   * Weak, so this object never keeps the controller alive; each use resolves it with get() and
   * copes with null.
   */
  public WeakReference<CameraController> cameraController;

  /**
   * Set only by the one-argument setPreviewVideoView, so reverseTransformPoint maps through the
   * index-0 view only.
   */
  public WeakReference<IVideoView> preview;

  /**
   * Remembered when a CropAndFlipProcessor is added to a GL group and cleared by any GL removal;
   * reverseTransformPoint uses it as its second mapping stage.
   */
  public WeakReference<CropAndFlipProcessor> cropAndFlipProcessor;

  /**
   * Chooses whether dispose runs the native destroy inline on the caller's thread or posts it to
   * the handler thread.
   */
  public boolean enableSingleThread;

  public DaenerysCaptureConfig captureConfig;

  public DebugInfoView mDebugInfoView;

  public KwaiCameraSDKDebugInfoProviderImpl mKwaiCameraSDKDebugInfoProvider;

  /**
   * Static, so each constructed instance overwrites it and the value is whichever instance was
   * built last; setCameraMediaSource hands this shared value to the controller.
   */
  public static FrameMonitor frameMonitor;

  /**
   * This instance's own monitor, kept apart from the static field so dispose releases the one this
   * object created.
   */
  private FrameMonitor ownFrameMonitor;

  /**
   * All and Debug share the value 0, so the scale runs 0 to 4 and matches LogParam.logLevel, where
   * 0 lets all output through.
   */
  public static final int kLevelAll = 0;
  public static final int kLevelDebug = 0;
  public static final int kLevelInfo = 1;
  public static final int kLevelWarn = 2;
  public static final int kLevelError = 3;
  public static final int kLevelNone = 4;

  /**
   * Keyed by render view index and guarded by renderThreadLock; once renderThreadDisposed is true
   * no entry is added again.
   */
  public HashMap<Integer, RenderThread> renderThreads = new HashMap<>();
  public final Object renderThreadLock = new Object();
  public boolean renderThreadDisposed = false;

  @Deprecated
  public static int getNumberOfCameras(Context context) {
    // Delegates without a camera API version; the overload below passes one.
    return CameraControllerImpl.getNumberOfCameras(context);
  }

  public static int getNumberOfCameras(Context context, CameraApiVersion configApiVersion) {
    // A replacement result comes back boxed, so it is read through Number.intValue before
    // returning.
    Object result = PatchProxy.applyTwoRefs(context, configApiVersion, null, Daenerys.class, "43");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    } else {
      return CameraControllerImpl.getNumberOfCameras(context, configApiVersion);
    }
  }

  public static FrameMonitor getFrameMonitor() {
    // Returns the static field, i.e. the monitor of the most recently constructed instance, even
    // if that instance has since been disposed.
    return frameMonitor;
  }

  /**
   * Static and process-wide: the settings reach Log, not any one instance.
   */
  public static void setLogParam(LogParam param) {
    if (PatchProxy.applyVoidOneRefs(param, null, Daenerys.class, "1")) {
      return;
    }
    Log.setLogParam(param);
  }

  public static void setMemoryLogLevel(MemoryLogLevel level) {
    if (PatchProxy.applyVoidOneRefs(level, null, Daenerys.class, "2")) {
      return;
    }
    Log.setMemoryLogLevel(level);
  }

  public final native long nativeStormBorn(Object context, Object shareEglContext);

  /**
   * The constructor uses this form, passing the EGL context to share (null when none was created)
   * and the kgpu flag from the config.
   */
  public final native long nativeStormBorn(Object context, Object shareEglContext, boolean enableKgpu);

  /**
   * Receives the config as its serialized bytes (toByteArray) plus the Context; called once, right
   * after nativeStormBorn.
   */
  public final native void nativeInit(long daenerys, byte[] configBytes, Object context);

  public final native void nativeSetAssetManager(long daenerys, AssetManager assetManager);

  public final native void nativeSetFaceDetectorContext(long daenerys, long faceDetectorContext, int renderThreadIndex);

  public final native void nativeSetCameraController(long daenerys, long cameraController);

  public final native void nativeResume(long daenerys);

  public final native void nativePause(long daenerys);

  /**
   * downSamplerTypeId is the enum's getNumber value, not its ordinal.
   */
  public final native void nativeSetMediaCallback(long daenerys, int targetFps, int maxWidth, int maxHeight, int downSamplerTypeId, MediaCallback mediaCallback);

  public final native void nativeSetFlushPipelineCallback(long daenerys, FlushPipelineCallback flushPipelineCallback);

  public final native void nativeExecuteRenderThreadRunnable(long daenerys);

  public final native void nativeAddAudioProcessor(long daenerys, long audioProcessor, boolean front);

  public final native void nativeRemoveAudioProcessor(long daenerys, long audioProcessor);

  public final native void nativeAddGLPreProcessorAtGroup(long daenerys, long preProcessor, int group, boolean front, boolean tail);

  public final native void nativeAddExternalProcessorAtGroup(long daenerys, long preProcessor, int group, boolean front, boolean tail);

  public final native void nativeRemoveGLPreProcessorFromGroup(long daenerys, long preProcessor, int group);

  public final native void nativeRemoveExternalProcessorFromGroup(long daenerys, long preProcessor, int group);

  public final native void nativeAddGLPreProcessorGroupAtGroup(long daenerys, long preProcessor, int group, boolean front, boolean tail);

  public final native void nativeRemoveGLPreProcessorGroupFromGroup(long daenerys, long preProcessor, int group);

  public final native void nativeCreateSubPipeline(long daenerys);

  public final native long nativeGetSubPipelineCount(long daenerys);

  public final native long nativeCreateGlProcessorGroup(long daenerys);

  public final native void nativeInsertGLPreProcessorGroupAtSlot(long daenerys, long preProcessor, int slot);

  public final native void nativeRemoveGLPreProcessorGroupAtSlot(long daenerys, long preProcessor, int slot);

  /**
   * type is a MediaRecorderType number; the constructor asks for kMain and kRaw and wraps each
   * returned handle.
   */
  public final native long nativeGetMediaRecorder(long daenerys, int type);

  public final native void nativeDestroy(long daenerys);

  /**
   * Returned handle is wrapped in NativeRenderThread or NativeRenderThread2 by
   * checkRenderThreadDisposedOrInitRenderThread.
   */
  public final native long nativeGetRenderThread(long daenerys, int renderViewIndex);

  public final native void nativeSetMockVideosPath(long daenerys, String[] paths);

  public final native void nativeSetEnableMockCameraData(long daenerys, boolean enableMockCameraData);

  public final native void nativeSetFrameResolutionLocked(long daenerys, boolean frameResolutionLocked);

  public final native void nativeSetSubBusiness(long daenerys, int subBusiness);

  public final native void nativeSetFrameRateAdapterCallback(long daenerys, FrameRateAdapterCallback frameRateAdapterCallback);

  public final native void nativeSetTargetFps(long daenerys, int targetFps);

  public final native void nativeSetLimitedResolutionEnabled(long daenerys, boolean enableLimitedResolution);

  public final native void nativeSetBlackImageCheckerCallback(long daenerys, BlackImageCheckerCallback blackImageCheckerCallback);

  public final native void nativeReclaimMemory(long daenerys);

  public final native void nativeSetVideoSourceConverter(long daenerys, VideoSourceConverter videoSourceConverter);

  public final native String nativeProbeRuntimeConnection(long daenerys);

  public final native void nativeWaitForSyncRenderThread(long daenerys, int target_index);

  public final native void nativeSetSyncRenderThread(long daenerys, boolean isSync);

  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig config) {
    // A null shared context makes EglBase.create build an unshared EGL context, unless kgpu is
    // enabled and no EGL is created.
    this(context, config, null);
  }

  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig originConfig, @NonNull DaenerysConfig newConfig, EglBase.Context shareEglContext) {
    // Builds the instance from newConfig, then records in statsHolder how newConfig relates to
    // originConfig; only newConfig goes through checkDaenerysConfigValid, and the comparison uses
    // both arguments as given.
    this(context, newConfig, shareEglContext);
    synchronized (this) {
      // Cases: both default gives CONFIG_DEFAULT; origin default and new not gives
      // CONFIG_FROM_ENCODE_DEFAULT; origin not and new default gives CONFIG_FROM_AZEROTH_DEFAULT;
      // both non-default and unequal gives CONFIG_NOT_SAME, logs both and stores both; both
      // non-default and equal stays CONFIG_SAME.
      int config_status = DaenerysParameterUtils.CONFIG_SAME;
      if (originConfig.getConfigIsDefault() && newConfig.getConfigIsDefault()) {
        config_status = DaenerysParameterUtils.CONFIG_DEFAULT;
      } else if (originConfig.getConfigIsDefault() && !newConfig.getConfigIsDefault()) {
        config_status = DaenerysParameterUtils.CONFIG_FROM_ENCODE_DEFAULT;
      } else if (!originConfig.getConfigIsDefault() && newConfig.getConfigIsDefault()) {
        config_status = DaenerysParameterUtils.CONFIG_FROM_AZEROTH_DEFAULT;
      } else if (!originConfig.equals(newConfig)) {
        config_status = DaenerysParameterUtils.CONFIG_NOT_SAME;
        Log.i(TAG, "!!!daenerysConfig daenerys created not equal to origin!!!");
        Log.i(TAG, "daenerysConfig daenerys created : " + newConfig);
        Log.i(TAG, "daenerysConfig origin: " + originConfig);
        statsHolder.setDaenerysConfig(originConfig, newConfig);
      }
      statsHolder.setDaenerysConfigInfo(config_status);
    }
  }

  public Daenerys(@NonNull Context context, @NonNull DaenerysConfig config, EglBase.Context shareEglContext) {
    // Validated first so every later read, including the bytes sent to nativeInit, sees the
    // corrected values.
    DaenerysConfig correctConfig = checkDaenerysConfigValid(config);
    this.context = new WeakReference<>(context);
    EglBase.Context sharedBaseContext = null;
    boolean enableKgpu = correctConfig.getEnableKgpu();
    // With kgpu enabled no Java EGL context is made; otherwise a failure is only logged,
    // sharedBaseContext stays null, and the native side is created without one.
    if (!enableKgpu) {
      try {
        eglBase = EglBase.create(shareEglContext);
        sharedBaseContext = eglBase.getEglBaseContext();
      } catch (RuntimeException e) {
        Log.e(TAG, "create EGL context error:" + e.getMessage());
      }
    }
    // 处理创建EGL失败的回调
    if (shareEglContext != null && sharedBaseContext != null) {
      sharedBaseContext.setCreateEGLFailListener(shareEglContext.getCreateEGLFailListener());
    }
    this.config = correctConfig;
    enableSingleThread = correctConfig.getEnableSingleThreadRenderThread();
    // Static fields of MediaCodecEncoder, so they apply process-wide and the last constructed
    // instance's config wins.
    MediaCodecEncoder.enableColorSpaceSetting = correctConfig.getEnableHardwareEncoderColorSpaceSetting();
    MediaCodecEncoder.enableBitrateModeCbr = correctConfig.getEnableMediaCodecBitrateModeCbr();
    // Started before any task is posted; dispose posts its clean-up tasks here and ends by
    // quitting this looper.
    final HandlerThread handlerThread = new HandlerThread("DaenerysMainThread");
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());

    // Creation and all wrappers happen under the same monitor safeCallNativeMethod takes, so no
    // wrapped native call can run against a half-built instance.
    synchronized (this) {
      daenerys = nativeStormBorn(context, sharedBaseContext, enableKgpu);
      nativeInit(daenerys, correctConfig.toByteArray(), context);
      nativeSetAssetManager(daenerys, context.getAssets());

      // These wrappers all take the handle, so they must be built after nativeStormBorn and
      // nativeInit have produced it.
      statsHolder = new StatsHolder(daenerys);

      statsHolder.setListener(statsListener);
      frameListener = new DaenerysFrameObserver(daenerys);
      mediaRecorder = new MediaRecorderWrapper(
          nativeGetMediaRecorder(daenerys, MediaRecorderType.kMain.getNumber()), correctConfig);
      rawMediaRecorder = new MediaRecorderImpl(
          nativeGetMediaRecorder(daenerys, MediaRecorderType.kRaw.getNumber()));
      captureImageController = new CaptureImageController(mediaRecorder);
      layoutManager = new DaenerysLayoutManager(daenerys);
      ownFrameMonitor = new FrameMonitor(daenerys, correctConfig.getEnableFrameMonitor());
      // Overwrites the shared static monitor with this instance's one.
      frameMonitor = ownFrameMonitor;
    }

  }

  public void SetLimitedResolutionEnabled(boolean enableLimitedResolution) {
    // Primitive arguments are boxed for the proxy only when PatchProxy.isSupport reports the class
    // is handled; otherwise the check is skipped.
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(enableLimitedResolution,
        this, Daenerys.class, "46")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Called directly rather than through safeCallNativeMethod, so the only guard is the disposed
    // check above.
    nativeSetLimitedResolutionEnabled(daenerys, enableLimitedResolution);
  }

  public void setBlackImageCheckerCallback(@NonNull BlackImageCheckerCallback blackImageCheckerCallback) {
    if (PatchProxy.applyVoidOneRefs(blackImageCheckerCallback, this, Daenerys.class, "50")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Hands the callback object to the native side, which keeps it for its own later calls.
    nativeSetBlackImageCheckerCallback(daenerys, blackImageCheckerCallback);
  }

  public void reclaimMemory() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "52")) {
      return;
    }
    if (disposed) {
      return;
    }
    // No-op after dispose; otherwise asks the native instance to give back memory it can spare.
    nativeReclaimMemory(daenerys);
  }

  public String probeRuntimePipelineConnection() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "53");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    if (disposed) {
      // After dispose an empty string comes back instead of a native probe result.
      return "";
    }
    return nativeProbeRuntimeConnection(daenerys);
  }

  public void waitForSyncRenderThread() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "55")) {
      return;
    }
    // Uses render thread index 0, the index the one-argument setPreviewVideoView binds.
    waitForSyncRenderThread(0);
  }

  public void waitForSyncRenderThread(int index) {
    if (PatchProxy.isSupport(Daenerys.class)
        && PatchProxy.applyVoidOneRefs(index, this, Daenerys.class, "54")) {
      return;
    }
    if (disposed) {
      return;
    }
    // index selects which render thread to wait for, matching the renderViewIndex used when
    // binding views.
    nativeWaitForSyncRenderThread(daenerys, index);
  }

  public void setSyncRenderThread(boolean isSync) {
    if (PatchProxy.isSupport(Daenerys.class)
        && PatchProxy.applyVoidOneRefs(isSync, this, Daenerys.class, "56")) {
      return;
    }
    if (disposed) {
      return;
    }
    nativeSetSyncRenderThread(daenerys, isSync);
  }

  public void setVideoSourceConverter(VideoSourceConverter videoSourceConverter) {
    if (PatchProxy.applyVoidOneRefs(videoSourceConverter, this, Daenerys.class, "51")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Registers the converter with the native side; like the setters below, it returns silently
    // after dispose.
    nativeSetVideoSourceConverter(daenerys, videoSourceConverter);
  }

  public void setSubBusiness(int subBiz) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(subBiz, this, Daenerys.class, "49")) {
      return;
    }
    if (disposed) {
      return;
    }
    // subBiz is passed through as a raw int, with no range check here.
    nativeSetSubBusiness(daenerys, subBiz);
  }

  public void setFrameRateAdapterCallback(@NonNull FrameRateAdapterCallback frameRateAdapterCallback) {
    if (PatchProxy.applyVoidOneRefs(frameRateAdapterCallback, this, Daenerys.class, "47")) {
      return;
    }
    if (disposed) {
      return;
    }
    nativeSetFrameRateAdapterCallback(daenerys, frameRateAdapterCallback);
  }

  public void setTargetFps(int targetFps) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(targetFps, this, Daenerys.class, "48")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Unlike the constructor's config check, a value of 0 or below is not corrected here; it goes
    // to the native side as given.
    nativeSetTargetFps(daenerys, targetFps);
  }

  public void setFrameResolutionLocked(boolean frameResolutionLocked) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(frameResolutionLocked, this, Daenerys.class, "45")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Forwards the lock flag directly, without holding the object monitor.
    nativeSetFrameResolutionLocked(daenerys, frameResolutionLocked);
  }

  public StatsHolder getStatsHolder() {
    // Created in the constructor, so never null; after dispose it refers to a disposed holder.
    return statsHolder;
  }

  public void setMediaCallback(int targetFps, int maxWidth, int maxHeight, @NonNull MediaCallback mediaCallback) {
    // Four-argument form with no down-sampler choice; it delegates with kDownSamplerTypeUnknow.
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidFourRefs(targetFps,
        maxWidth, maxHeight, mediaCallback, this,
        Daenerys.class, "10")) {
      return;
    }
    setMediaCallback(targetFps, maxWidth, maxHeight, DownSamplerType.kDownSamplerTypeUnknow, mediaCallback);
  }


  public void setMediaCallback(int targetFps, int maxWidth, int maxHeight, DownSamplerType downSamplerType, @NonNull MediaCallback mediaCallback) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoid(new Object[]{targetFps,
        maxWidth, maxHeight, downSamplerType, mediaCallback}, this,
        Daenerys.class, "11")) {
      return;
    }
    // Logged before the disposed check, so the request shows in the log even when it is then
    // dropped.
    Log.i(TAG, "setMediaCallback fps = " + targetFps + " maxWidth = " + maxWidth + " maxHeight = " + maxHeight);
    if (disposed) return;
    nativeSetMediaCallback(daenerys, targetFps, maxWidth, maxHeight, downSamplerType.getNumber(), mediaCallback);
  }

  public EglBase.Context getEglContext() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "3");
    if (result != PatchProxyResult.class) {
      return (EglBase.Context) result;
    }
    // Null when no Java EGL context exists (kgpu enabled or creation failed).
    return eglBase != null ? eglBase.getEglBaseContext() : null;
  }

  public void setAndroidMediaRecorderEnabled(boolean enabled) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(enabled,
        this, Daenerys.class, "8")) {
      return;
    }
    // No disposed check; it only reconfigures the Java wrapper. Enabling installs a listener that
    // looks up the camera each time it is asked.
    mediaRecorder.setAndroidMediaRecorderEnabled(enabled);
    if (enabled) {
      mediaRecorder.setMediaRecorderRequestListener(new MediaRecorderRequestCameraListener() {

        @Override
        public Camera getCamera() {
          Object result = PatchProxy.apply(null, this, getClass(), "1");
          if (result != PatchProxyResult.class) {
            return (Camera) result;
          }
          // Resolved on every call through the weak reference, so it yields null before
          // setCameraMediaSource and after the controller has been collected.
          if (cameraController == null) {
            return null;
          }
          CameraController controller = cameraController.get();
          if (controller == null) {
            return null;
          }
          return controller.getCamera();
        }

        @Override
        public void setPreviewCallback() {
          if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
            return;
          }
          if (cameraController == null) {
            return;
          }
          CameraController controller = cameraController.get();
          if (controller == null) {
            return;
          }
          controller.setPreviewCallback();
        }

        @Override
        public CameraController getCameraController() {
          Object result = PatchProxy.apply(null, this, getClass(), "3");
          if (result != PatchProxyResult.class) {
            return (CameraController) result;
          }
          if (cameraController != null) {
            return cameraController.get();
          }
          return null;
        }
      });
    } else {
      // Disabling clears the listener so the recorder can no longer reach the camera controller.
      mediaRecorder.setMediaRecorderRequestListener(null);
    }
  }

  public void setFlushPipelineCallback(@NonNull FlushPipelineCallback flushPipelineCallback) {
    if (PatchProxy.applyVoidOneRefs(flushPipelineCallback, this, Daenerys.class, "9")) {
      return;
    }
    if (disposed) {
      return;
    }
    // Registers the flush callback with the native side; silently ignored after dispose.
    nativeSetFlushPipelineCallback(daenerys, flushPipelineCallback);
  }

  public void executeRenderThreadRunnable() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "19")) {
      return;
    }
    if (disposed) return;
    // Runs under the object monitor and is skipped once the handle is 0, in addition to the
    // disposed check.
    safeCallNativeMethod(() -> nativeExecuteRenderThreadRunnable(daenerys));
  }

  public FaceDetector getFaceDetector() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "42");
    if (result != PatchProxyResult.class) {
      return (FaceDetector) result;
    } else if (CompatibleHelper.SUPPORT_FACE_DETECT) {
      return faceDetectorContext == null ? null :
          faceDetectorContext.getVideoFaceDetector();
    } else {
      return null;
    }
  }

  public void addExternalAudioProcessor(AudioProcessor audioProcessor) {
    if (PatchProxy.applyVoidOneRefs(audioProcessor, this, Daenerys.class, "20")) {
      return;
    }
    // Adds at the back (front false); the nested safeCallNativeMethod re-enters the same monitor,
    // which Java allows, and the inner call repeats the handle check.
    safeCallNativeMethod(() -> addExternalAudioProcessor(audioProcessor, false));
  }

  public void addExternalAudioProcessor(AudioProcessor audioProcessor, boolean front) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidTwoRefs(audioProcessor, front,
        this, Daenerys.class, "21")) {
      return;
    }
    Log.i(TAG, "addExternalAudioProcessor");
    if (disposed) return;
    // front true puts the processor ahead of the ones already added; the native side gets the
    // processor's own native handle.
    safeCallNativeMethod(() -> nativeAddAudioProcessor(daenerys, audioProcessor.getNativeProcessor(), front));
  }

  public void removeExternalAudioProcessor(AudioProcessor audioProcessor) {
    if (PatchProxy.applyVoidOneRefs(audioProcessor, this, Daenerys.class, "22")) {
      return;
    }
    Log.i(TAG, "removeExternalAudioProcessor");
    if (disposed) return;
    safeCallNativeMethod(() -> nativeRemoveAudioProcessor(daenerys, audioProcessor.getNativeProcessor()));
  }

  public void addGLPreProcessorAtGroup(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "27")) {
      return;
    }
    // Adds at the front of nothing, i.e. normal position (front false, tail false), through the
    // three-argument form.
    safeCallNativeMethod(() -> addGLPreProcessorAtGroup(preProcessor, group, false));
  }

  public void addGLPreProcessorAtGroup(AbstractPreProcessor preProcessor, GlProcessorGroup group, boolean front) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidThreeRefs(preProcessor, group, front,
        this, Daenerys.class, "34")) {
      return;
    }
    if (disposed) return;
    // Remembered weakly so reverseTransformPoint can undo the crop and flip of points.
    if (preProcessor instanceof CropAndFlipProcessor) {
      cropAndFlipProcessor = new WeakReference<>((CropAndFlipProcessor) preProcessor);
    }
    safeCallNativeMethod(() -> {
      // A group is passed by its native group handle through the group-specific call, a single
      // processor by its native processor handle; both use the group's enum number.
      if (preProcessor instanceof GlPreProcessorGroup) {
        nativeAddGLPreProcessorGroupAtGroup(daenerys, ((GlPreProcessorGroup) preProcessor).getNativeGroup(), group.getNumber(), front, false);
      } else {
        nativeAddGLPreProcessorAtGroup(daenerys, preProcessor.getNativeProcessor(), group.getNumber(), front, false);
      }
    });
  }

  public void addExternalProcessor(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "30")) {
      return;
    }
    // Normal position, neither front nor tail.
    addExternalProcessor(preProcessor, group, false);
  }

  public void addExternalProcessor(AbstractPreProcessor preProcessor, GlProcessorGroup group, boolean front) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidThreeRefs(preProcessor, group, front,
        this, Daenerys.class, "31")) {
      return;
    }
    Log.i(TAG, "addExternalProcessor");
    if (disposed) return;
    // Called directly, not through safeCallNativeMethod, so only the disposed check guards it.
    nativeAddExternalProcessorAtGroup(daenerys, preProcessor.getNativeProcessor(), group.getNumber(), front, false);
  }

  public void addExternalProcessorAtTail(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "32")) {
      return;
    }
    Log.i(TAG, "addExternalProcessorAtTail");
    if (disposed) {
      return;
    }
    // front false with tail true asks the native side to place the processor at the end of the
    // group.
    nativeAddExternalProcessorAtGroup(daenerys, preProcessor.getNativeProcessor(), group.getNumber(), false, true);
  }

  public void removeExternalProcessorFromGroup(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "33")) {
      return;
    }
    Log.i(TAG, "removeExternalProcessorFromGroup");
    if (disposed) return;
    // Removal needs the same native processor handle and group number used when adding.
    nativeRemoveExternalProcessorFromGroup(daenerys,
        preProcessor.getNativeProcessor(),
        group.getNumber());
  }

  public void addGLPreProcessorAtTailOfGroup(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "35")) {
      return;
    }
    Log.i(TAG, "addGLPreProcessorAtTailGroup");
    if (disposed) return;
    // Same bookkeeping as the head/normal insert, so a crop-and-flip stage added at the tail is
    // also used by reverseTransformPoint.
    if (preProcessor instanceof CropAndFlipProcessor) {
      cropAndFlipProcessor = new WeakReference<>((CropAndFlipProcessor) preProcessor);
    }
    safeCallNativeMethod(() -> {
      if (preProcessor instanceof GlPreProcessorGroup) {
        nativeAddGLPreProcessorGroupAtGroup(daenerys, ((GlPreProcessorGroup) preProcessor).getNativeGroup(), group.getNumber(), false, true);
      } else {
        nativeAddGLPreProcessorAtGroup(daenerys, preProcessor.getNativeProcessor(), group.getNumber(), false, true);
      }
    });
  }

  public void removeGLPreProcessorFromGroup(AbstractPreProcessor preProcessor, GlProcessorGroup group) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, group, this, Daenerys.class, "36")) {
      return;
    }
    Log.i(TAG, "removeGLPreProcessorFromGroup");
    if (disposed) return;
    // Cleared whatever processor is removed, so reverseTransformPoint stops applying the crop and
    // flip mapping until one is added again.
    cropAndFlipProcessor = null;
    safeCallNativeMethod(() -> {
      if (preProcessor instanceof GlPreProcessorGroup) {
        nativeRemoveGLPreProcessorGroupFromGroup(daenerys, ((GlPreProcessorGroup) preProcessor).getNativeGroup(), group.getNumber());
      } else {
        nativeRemoveGLPreProcessorFromGroup(daenerys, preProcessor.getNativeProcessor(), group.getNumber());
      }
    });
  }

  public void createSubPipeline() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "28")) {
      return;
    }
    // No disposed check; it relies on safeCallNativeMethod skipping the call once the handle is 0.
    safeCallNativeMethod(() -> nativeCreateSubPipeline(daenerys));
  }

  public long getSubPipelineCount() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "29");
    if (result != PatchProxyResult.class) {
      return ((Number) result).longValue();
    }
    // A one-element array lets the lambda write the result; if the handle is 0 the lambda never
    // runs and 0 is returned.
    long[] count = new long[1];
    safeCallNativeMethod(() -> count[0] = nativeGetSubPipelineCount(daenerys));
    return count[0];
  }

  public GlPreProcessorGroup createGlProcessorGroup() {
    Object result = PatchProxy.apply(null, this, Daenerys.class, "24");
    if (result != PatchProxyResult.class) {
      return (GlPreProcessorGroup) result;
    }
    // Returns null after dispose; otherwise wraps the new native group handle, which the insert
    // and remove slot calls take back through getNativeGroup.
    if (disposed) return null;
    long nativeGroup = nativeCreateGlProcessorGroup(daenerys);
    return new GlPreProcessorGroup(nativeGroup);
  }

  public void insertGLPreProcessorGroupAtSlot(GlPreProcessorGroup preProcessor, GlProcessorSlot slot) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, slot, this, Daenerys.class, "25")) {
      return;
    }
    Log.i(TAG, "insertGLPreProcessorGroupAtSlot");
    if (disposed) return;
    // slot is passed as its enum number; the same group and slot must be given to
    // removeGLPreProcessorGroupFromSlot.
    safeCallNativeMethod(() -> nativeInsertGLPreProcessorGroupAtSlot(daenerys, preProcessor.getNativeGroup(), slot.getNumber()));
  }

  public void removeGLPreProcessorGroupFromSlot(GlPreProcessorGroup preProcessor, GlProcessorSlot slot) {
    if (PatchProxy.applyVoidTwoRefs(preProcessor, slot, this, Daenerys.class, "26")) {
      return;
    }
    Log.i(TAG, "removeGLPreProcessorGroupFromSlot");
    if (disposed) return;
    safeCallNativeMethod(() -> nativeRemoveGLPreProcessorGroupAtSlot(daenerys, preProcessor.getNativeGroup(), slot.getNumber()));
  }

  public void setMockVideoPath(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, Daenerys.class, "58")) {
      return;
    }
    // Lists only the files directly in this directory, in the order listFiles gives them. The
    // listing runs whether or not the instance is disposed; the native call is skipped once the
    // handle is 0.
    File file = new File(path);
    // listFiles returns null when the path is not a directory or cannot be read, which is the only
    // failure this checks.
    File[] tempList = file.listFiles();
    if (tempList == null) {
      Log.e(TAG, "mockvideo path is not a readable directory: " + path);
      return;
    }
    List<String> mockPathList = new ArrayList<>();
    int i;
    // Keeps only regular files: a directory holding a.mp4, b.mp4 and a sub-folder passes two
    // paths, and the sub-folder's contents are not visited.
    for (i = 0; i < tempList.length; i++) {
      if (tempList[i].isFile()) {
        Log.i(TAG, "mockvideo file name:" + tempList[i].getName() + " video path:" + tempList[i].getPath());
        mockPathList.add(tempList[i].getPath());
      }
    }
    safeCallNativeMethod(() -> nativeSetMockVideosPath(daenerys, mockPathList.toArray(new String[0])));
  }

  public void setEnableMockCameraData(boolean enableMockCameraData) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidOneRefs(enableMockCameraData,
        this, Daenerys.class, "59")) {
      return;
    }
    // Called directly with the current handle; there is no disposed check and no object monitor
    // held.
    nativeSetEnableMockCameraData(daenerys, enableMockCameraData);
  }

  public synchronized void setFaceDetectorContext(FaceDetectorContext faceDetectorContext) {
    if (PatchProxy.applyVoidOneRefs(faceDetectorContext, this, Daenerys.class, "6")) {
      return;
    }
    // Binds the context to render thread index 0.
    setFaceDetectorContext(faceDetectorContext, 0);
  }

  public synchronized void setFaceDetectorContext(FaceDetectorContext faceDetectorContext, int index) {
    if (PatchProxy.isSupport(Daenerys.class) && PatchProxy.applyVoidTwoRefs(faceDetectorContext, index,
        this, Daenerys.class, "7")) {
      return;
    }
    Log.i(TAG, "setFaceDetectorContext");
    // Stored even when null or disposed, so getFaceDetector, onResume and onPause see the latest
    // value.
    this.faceDetectorContext = faceDetectorContext;
    if (this.faceDetectorContext != null && !this.faceDetectorContext.isDisposed()) {
      // The context's own lock is held while its native pointer is read and handed over, nested
      // inside this object's monitor (the method is synchronized), so any other code taking both
      // locks should take them in this order.
      synchronized (this.faceDetectorContext.getLock()) {
        // 将人脸检测的native上下文设置到native层
        safeCallNativeMethod(() -> nativeSetFaceDetectorContext(daenerys, faceDetectorContext.getNativeContext(), index));
      }
      // Runs after the native handover so the detector being configured is the one now attached.
      initFaceDetector();
    } else {
      // A null or disposed context hands 0 for that index, detaching any detector there.
      safeCallNativeMethod(() -> nativeSetFaceDetectorContext(daenerys, 0, index));
    }
  }

  public final void initFaceDetector() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "12")) {
      return;
    }
    // Does nothing unless the platform helper reports face detection support; the values below are
    // fixed except the minimum face size, which comes from the config.
    if (CompatibleHelper.SUPPORT_FACE_DETECT) {
      // 创建检测的配置。
      FaceDetectConfig faceDetectConfig = FaceDetectConfig.newBuilder()
          .setOneFaceTracking(false)
          .setMode(FaceDetectMode.kTrackingFast)
          .setInterval(60.0f)
          .setFaceConfidenceThreshold(0.0f)
          .setMinFaceSize(config.getFaceDetectorMinFaceSize())
          .build();
      // 设置检测配置。
      if (faceDetectorContext != null) {
        // Configures the video detector of the current context; a null context leaves nothing to
        // configure.
        faceDetectorContext.getVideoFaceDetector().setFaceDetectConfig(faceDetectConfig);
      }
    }
  }

  public void setPreviewVideoSurfaceView(VideoSurfaceView surfaceView) {
    if (PatchProxy.applyVoidOneRefs(surfaceView, this, Daenerys.class, "13")) {
      return;
    }
    Log.i(TAG, "setPreviewVideoSurfaceView");
    // Both view kinds share one path, which records the weak preview reference and binds index 0.
    setPreviewVideoView(surfaceView);
  }

  public void setPreviewVideoTextureView(VideoTextureView textureView) {
    if (PatchProxy.applyVoidOneRefs(textureView, this, Daenerys.class, "14")) {
      return;
    }
    Log.i(TAG, "setPreviewVideoTextureView");
    setPreviewVideoView(textureView);
  }

  public Point reverseTransformPoint(Point point) {
    Object result = PatchProxy.applyOneRefs(point, this, Daenerys.class, "15");
    if (result != PatchProxyResult.class) {
      return (Point) result;
    }
    // After dispose, and for a null point, the point comes back unchanged.
    if (disposed || point == null) {
      return point;
    }

    // Two stages: first undo the preview view's transform, then undo the crop and flip
    // processor's; each stage is skipped when its reference is unset or collected, leaving the
    // point as it was.
    Point randerViewPoint = point;
    if (preview != null && preview.get() != null) {
      randerViewPoint = preview.get().reversetTransformPoint(point);
    }

    Point captureViewResult = randerViewPoint;
    if (cropAndFlipProcessor != null && cropAndFlipProcessor.get() != null) {
      captureViewResult = cropAndFlipProcessor.get().reverseTransformPoint(randerViewPoint);
    }

    return captureViewResult;
  }

  // 返回false表示渲染线程已被释放
  private boolean checkRenderThreadDisposedOrInitRenderThread(IVideoView videoView, int renderViewIndex) {
    // Returns false only after dispose has marked the threads released. Otherwise any thread
    // already at the index is released and removed first, so calling twice for index 1 leaves only
    // the second thread; a null view just removes the binding.
    synchronized (renderThreadLock) {
      if (renderThreadDisposed) {
        Log.i(TAG, "setPreviewVideoView renderThreadDisposed");
        return false;
      }
      if (renderThreads.get(renderViewIndex) != null) {
        renderThreads.get(renderViewIndex).release();
        renderThreads.remove(renderViewIndex);
      }

      if (videoView != null) {
        // RenderThread2 is used only when the config enables it and a Java EGL context exists,
        // because it needs that context; otherwise the plain native render thread is used.
        if (!config.getEnableRenderThread2() || eglBase == null) {
          Log.i(TAG, "setPreviewVideoView using RenderThread");
          NativeRenderThread nativeRenderThread = new NativeRenderThread(
              nativeGetRenderThread(daenerys, renderViewIndex)
          );
          videoView.setRenderThread(nativeRenderThread);
          renderThreads.put(renderViewIndex, nativeRenderThread);
        } else {
          Log.i(TAG, "setPreviewVideoView using RenderThread2");
          NativeRenderThread2 nativeRenderThread2 = new NativeRenderThread2(
              nativeGetRenderThread(daenerys, renderViewIndex), eglBase.getEglBaseContext()
          );
          videoView.setRenderThread(nativeRenderThread2);
          renderThreads.put(renderViewIndex, nativeRenderThread2);
        }
      } else {
        Log.i(TAG, "setPreviewVideoView videoView == null");
      }
    }
    return true;
  }

  public void setPreviewVideoView(IVideoView videoView) {
    if (PatchProxy.applyVoidOneRefs(videoView, this, Daenerys.class, "16")) {
      return;
    }
    // Recorded before the disposed check of the two-argument form, so it changes even after
    // dispose.
    preview = new WeakReference<>(videoView);
    setPreviewVideoView(videoView, 0);
  }

  public void setPreviewVideoView(IVideoView videoView, int renderViewIndex) {
    if (PatchProxy.isSupport(Daenerys.class)
        && PatchProxy.applyVoidTwoRefs(videoView, renderViewIndex,
        this, Daenerys.class, "18")) {
      return;
    }
    // Checks disposed before touching render threads; the lock-protected flag inside the helper
    // covers a dispose running concurrently.
    if (disposed) {
      return;
    }
    if (!checkRenderThreadDisposedOrInitRenderThread(videoView, renderViewIndex)) {
      return;
    }
    // The capture controller receives the same view, including null.
    captureImageController.setVideoView(videoView);
    // Unbinding the view while the debug overlay is monitoring stops it and drops it, so a later
    // setDebugInfoView creates a fresh one.
    if (mDebugInfoView != null && videoView == null && mIsMonitor) {
      mDebugInfoView.stopMonitor();
      mIsMonitor = false;
      mDebugInfoView = null;
    }
  }

  public void setDebugInfoView(IVideoView videoView) {
    if (PatchProxy.applyVoidOneRefs(videoView, this, Daenerys.class, "17")) {
      return;
    }
    // The video view must already be attached to a ViewGroup parent, since its parent is cast and
    // the overlay added there; the overlay fills the parent, centered.
    mDebugInfoView = new DebugInfoView(context.get());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    params.gravity = Gravity.CENTER;
    mDebugInfoView.setLayoutParams(params);
    ViewGroup parent = (ViewGroup) videoView.getView().getParent();
    parent.addView(mDebugInfoView);
    // Monitoring does not start here: the first onReportJsonStats after this call starts it with
    // this provider.
    mKwaiCameraSDKDebugInfoProvider = new KwaiCameraSDKDebugInfoProviderImpl();
    mKwaiCameraSDKDebugInfoProvider.setDaeneryConfig(config);
    mKwaiCameraSDKDebugInfoProvider.setDaenerysCaptureConfig(captureConfig);
    // Turns on pipeline stats collection so the native side sends the reports that feed the
    // overlay.
    if (statsHolder != null) {
      statsHolder.setPipelineStatsCollectEnabled(true);
    }
  }

  public StatsListener mStatsListener;

  public void setSdkStatsListener(StatsListener statsListener) {
    // statsListener forwards each callback here when it is set; null stops forwarding.
    this.mStatsListener = statsListener;
  }

  public DaenerysLayoutManager getLayoutManager() {
    return layoutManager;
  }

  public MediaRecorder getMediaRecorder() {
    return mediaRecorder;
  }

  public MediaRecorder getRawMediaRecorder() {
    return rawMediaRecorder;
  }

  public CaptureImageController getCaptureImageController() {
    return captureImageController;
  }

  public boolean isDisposed() {
    return disposed;
  }

  public long getNativeDaenerys() {
    return daenerys;
  }

  public void setCameraMediaSource(@NonNull CameraController cameraController) {
    if (PatchProxy.applyVoidOneRefs(cameraController, this, Daenerys.class, "4")) {
      return;
    }
    Log.i(TAG, "setCameraMediaSource");
    // Order matters: the sink is registered, state and callbacks wired, and the native controller
    // handle attached last under the object monitor. There is no disposed check.
    cameraController.addSink(this);
    this.captureConfig = cameraController.getDaenerysCaptureConfig();
    this.cameraController = new WeakReference<>(cameraController);
    // Requires the controller to also implement RecordingStatesListener; otherwise the cast
    // throws.
    mediaRecorder.setStatesListener((RecordingStatesListener) cameraController);
    // Path and stop events only reach the debug provider, and only once setDebugInfoView has
    // created it.
    mediaRecorder.setVideoPathCallBack(new MediaRecorderWrapper.VideoPathCallBack() {
      @Override
      public void onStop(boolean isStop) {
        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(isStop,
            this, getClass(), "2")) {
          return;
        }
        if (mKwaiCameraSDKDebugInfoProvider != null) {
          mKwaiCameraSDKDebugInfoProvider.setVideoStop(isStop);
        }
      }

      @Override
      public void onUpdateVideoPath(String videoPath) {
        if (PatchProxy.applyVoidOneRefs(
            videoPath, this, getClass(), "1")) {
          return;
        }
        if (mKwaiCameraSDKDebugInfoProvider != null) {
          mKwaiCameraSDKDebugInfoProvider.setVideoPath(videoPath);
        }
      }
    });
    // The raw recorder gets no states listener; only the main recorder reports to the controller.
    rawMediaRecorder.setStatesListener(null);
    cameraController.setStats(statsHolder);
    // Hands over the static shared monitor, which belongs to the most recently constructed
    // instance.
    cameraController.setFrameMonitor(frameMonitor);
    captureImageController.setCameraController(cameraController);
    safeCallNativeMethod(() -> nativeSetCameraController(daenerys, cameraController.getNativeCameraController()));
  }

  public void removeCameraMediaSource() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "5")) {
      return;
    }
    Log.i(TAG, "removeCameraMediaSource");
    // Does nothing when no controller was ever set or it has been collected.
    if (cameraController == null) {
      return;
    }
    CameraController controller = cameraController.get();
    if (controller != null) {
      captureImageController.setCameraController(null);
      controller.removeSink(this);
      mediaRecorder.setStatesListener(null);
      rawMediaRecorder.setStatesListener(null);
      controller.setStats(null);
      // Detaches the native side by passing 0; skipped once the handle is already 0, as during
      // dispose.
      safeCallNativeMethod(() -> nativeSetCameraController(daenerys, 0));
    }
  }

  @Override
  public void onMediaFrame(MediaData mediaData) {
    if (PatchProxy.applyVoidOneRefs(mediaData, this, Daenerys.class, "23")) {
      return;
    }
    if (disposed) return;
    if (mediaData != null) {
      // mediaType 0 is handled as a video frame and 1 as an audio frame; null and other types are
      // dropped.
      if (mediaData.mediaType() == 0) {
        VideoFrame videoFrame = (VideoFrame) mediaData;
        frameListener.onVideoFrame(videoFrame);
      } else if (mediaData.mediaType() == 1) {
        AudioFrame audioFrame = (AudioFrame) mediaData;
        frameListener.onAudioFrame(audioFrame);
      }
    }
  }

  public void onResume() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "38")) {
      return;
    }
    Log.i(TAG, "onResume");
    // The detector context is resumed before the native pipeline; onPause uses the same order.
    if (faceDetectorContext != null) {
      faceDetectorContext.onResume();
    }
    safeCallNativeMethod(() -> nativeResume(daenerys));
  }

  public void onPause() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "37")) {
      return;
    }
    Log.i(TAG, "onPause");
    if (faceDetectorContext != null) {
      faceDetectorContext.onPause();
    }
    safeCallNativeMethod(() -> nativePause(daenerys));
  }

  public void dispose() {
    if (PatchProxy.applyVoid(null, this, Daenerys.class, "40")) {
      return;
    }
    if (disposed) {
      return;
    }

    Log.i(TAG, "dispose: ");

    // Render threads are released synchronously on the caller's thread, and the flag blocks later
    // setPreviewVideoView calls from creating new ones.
    synchronized (renderThreadLock) {
      for (RenderThread renderThread : renderThreads.values()) {
        if (renderThread != null) {
          renderThread.release();
        }
      }
      renderThreads.clear();
      renderThreadDisposed = true;
    }

    Runnable disposeInThreadTask = new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        // Order inside the monitor: stop the frame monitor, stats and frame observation before
        // nativeDestroy, then zero the handle at once so every later safeCallNativeMethod is
        // skipped, then dispose the observer.
        safeCallNativeMethod(() -> {
          ownFrameMonitor.dispose();
          statsHolder.dispose();
          frameListener.stopObserving();
          nativeDestroy(daenerys);
          daenerys = 0;
          frameListener.dispose();
          Log.i(TAG, "Daenerys successfully disposed.");
        });
      }
    };

    // Inline mode destroys on the caller's thread before returning; otherwise the destroy is
    // queued on the handler thread.
    if (enableSingleThread) {
      disposeInThreadTask.run();
    } else {
      handler.post(disposeInThreadTask);
    }

    // Posted after the destroy task, so on the one looper it always runs after destroy in either
    // mode; its removeCameraMediaSource therefore skips the native detach because the handle is
    // already 0.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        try {
          removeCameraMediaSource();
          if (captureImageController != null) {
            captureImageController.dispose();
          }
          if (eglBase != null) {
            eglBase.release();
          }
          if (mDebugInfoView != null) {
            if (mIsMonitor) {
              mDebugInfoView.stopMonitor();
              mIsMonitor = false;
              mDebugInfoView = null;
            }
          }
        } catch (RuntimeException e) {
          Log.e(TAG, "release exception " + e.toString());
        }
        handler.getLooper().quit();
      }
    });

    // Set after the tasks are posted or run, not before, so the posted tasks may still see it
    // false.
    disposed = true;
  }

  /**
   * Variant of dispose with a completion callback; its native task does less than the other form,
   * and its clean-up task does not detach the camera or dispose the capture controller.
   */
  public void dispose(Runnable disposedCallback) {
    if (PatchProxy.applyVoidOneRefs(disposedCallback, this, Daenerys.class, "41")) {
      return;
    }
    if (disposed) {
      return;
    }

    Log.i(TAG, "dispose: ");

    synchronized (renderThreadLock) {
      for (RenderThread renderThread : renderThreads.values()) {
        if (renderThread != null) {
          renderThread.release();
        }
      }
      renderThreads.clear();
      renderThreadDisposed = true;
    }

    Runnable disposeInThreadTask = new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        safeCallNativeMethod(() -> {
          statsHolder.dispose();
          nativeDestroy(daenerys);
          daenerys = 0;
          frameListener.dispose();
          Log.i(TAG, "Daenerys successfully disposed.");
        });
        // Runs after the native destroy on the same thread (inline or handler thread), and runs
        // even when the destroy was skipped because the handle was already 0.
        if (disposedCallback != null) {
          disposedCallback.run();
        }
      }
    };

    if (enableSingleThread) {
      disposeInThreadTask.run();
    } else {
      handler.post(disposeInThreadTask);
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        try {
          if (eglBase != null) {
            eglBase.release();
          }
          if (mDebugInfoView != null) {
            if (mIsMonitor) {
              mDebugInfoView.stopMonitor();
              mIsMonitor = false;
              mDebugInfoView = null;
            }
          }
        } catch (RuntimeException e) {
          Log.e(TAG, "release exception " + e.toString());
        }
        handler.getLooper().quit();
      }
    });

    disposed = true;
  }

  public final void safeCallNativeMethod(Runnable command) {
    if (PatchProxy.applyVoidOneRefs(command, this, Daenerys.class, "39")) {
      return;
    }
    // Holding the object monitor makes the handle check and the command atomic against the dispose
    // task, which zeroes the handle under the same monitor; the command runs on the caller's
    // thread and may nest calls to this method.
    synchronized (this) {
      if (daenerys != 0) {
        command.run();
      }
    }
  }

  public final DaenerysConfig checkDaenerysConfigValid(DaenerysConfig originConfig) {
    Object result = PatchProxy.applyOneRefs(originConfig, this, Daenerys.class, "57");
    if (result != PatchProxyResult.class) {
      return (DaenerysConfig) result;
    }
    // Each rule replaces one bad field: target fps at or below 0 becomes 30, hardware recording
    // fps 30, software recording fps 20, a negative sub-pipeline count 0, and a sample rate at or
    // below 0 becomes 44100. For a config with target fps 0 and sample rate 48000, the result has
    // fps 30 and keeps 48000.
    try {
      boolean configValid = true;
      DaenerysConfig$Builder newBuilder = DaenerysConfig.newBuilder(originConfig);
      int targetFps = originConfig.getTargetFps();
      if (targetFps <= 0) {
        newBuilder.setTargetFps(30);
        configValid = false;
        Log.e(TAG, "config error: config.targetFps <= 0");
      }

      int hardwareRecordingTargetFps = originConfig.getHardwareEncoderRecordingTargetFps();
      if (hardwareRecordingTargetFps <= 0) {
        newBuilder.setHardwareEncoderRecordingTargetFps(30);
        configValid = false;
        Log.e(TAG, "config error: HardwareRecordingTargetFps invalid");
      }

      int softwareRecordingTargetFps = originConfig.getSoftwareEncoderRecordingTargetFps();
      if (softwareRecordingTargetFps <= 0) {
        newBuilder.setSoftwareEncoderRecordingTargetFps(20);
        configValid = false;
        Log.e(TAG, "config error: SoftwareRecordingTargetFps invalid");
      }

      int subPipelineCount = originConfig.getSubPipelineCount();
      if (subPipelineCount < 0) {
        newBuilder.setSubPipelineCount(0);
        configValid = false;
        Log.e(TAG, "config error: onfig.subPipelineCount < 0");
      }

      int audioSapleRate = originConfig.getAudioSampleRate();
      if (audioSapleRate <= 0) {
        newBuilder.setAudioSampleRate(44100);
        configValid = false;
        Log.e(TAG, "config error: config.audioSampleRate <= 0");
      }
      // Rebuilt only when some rule fired; a fully valid config is returned as the same object.
      if (!configValid) {
        return newBuilder.build();
      }
      Log.i(TAG, "config valid!");
    } catch (Exception e) {
      // If reading or building throws, the original config is used unchanged.
      Log.e(TAG, "checkDaenerysConfigValid failed! return original config");
    }
    return originConfig;
  }

  /**
   * Set by setFaceDetectorContext; getFaceDetector, initFaceDetector, onResume and onPause all
   * read it.
   */
  public FaceDetectorContext faceDetectorContext;

  public AndroidMediaRecorderCallBack callBack;
  public boolean faceDetectInitialized = false;
  /**
   * True while the debug overlay is monitoring; set by the first JSON stats report after
   * setDebugInfoView, cleared by unbinding the view or by dispose.
   */
  public boolean mIsMonitor = false;

  /**
   * Registered with statsHolder in the constructor; each callback feeds the debug provider when
   * one exists, then forwards to the external listener when set.
   */
  public StatsListener statsListener = new StatsListener() {
    @Override
    public void onPreviewStats(PreviewStats previewStats) {
      if (PatchProxy.applyVoidOneRefs(previewStats, this, getClass(), "4")) {
        return;
      }
      if (mStatsListener != null) {
        mStatsListener.onPreviewStats(previewStats);
      }
    }

    @Override
    public void onSessionSegmentStats(SessionStats sessionStats) {
      if (PatchProxy.applyVoidOneRefs(sessionStats, this, getClass(), "2")) {
        return;
      }
      if (mKwaiCameraSDKDebugInfoProvider != null) {
        mKwaiCameraSDKDebugInfoProvider.setSessionStats(sessionStats);
      }
      if (mStatsListener != null) {
        mStatsListener.onSessionSegmentStats(sessionStats);
      }
    }

    @Override
    public void onReportJsonStats(String statsJson) {
      if (PatchProxy.applyVoidOneRefs(statsJson, this, getClass(), "3")) {
        return;
      }
      if (mKwaiCameraSDKDebugInfoProvider != null) {
        mKwaiCameraSDKDebugInfoProvider.setReportStats(statsJson);
      }

      // The first report after setDebugInfoView starts the overlay; the provider already holds
      // this report because it was updated just above.
      if (!mIsMonitor) {
        if (mDebugInfoView != null) {
          mIsMonitor = true;
          mDebugInfoView.startMonitor(mKwaiCameraSDKDebugInfoProvider);
        }
      }
      if (mStatsListener != null) {
        mStatsListener.onReportJsonStats(statsJson);
      }
    }

    @Override
    public void onDebugInfo(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, getClass(), "1")) {
        return;
      }
      if (mKwaiCameraSDKDebugInfoProvider != null) {
        mKwaiCameraSDKDebugInfoProvider.setMessage(value);
      }
      if (mStatsListener != null) {
        mStatsListener.onDebugInfo(value);
      }
    }

    @Override
    public void OnPipelineInfo(String value) {
      if (PatchProxy.applyVoidOneRefs(value, this, getClass(), "5")) {
        return;
      }
      // Pipeline info text goes to the overlay provider as is, then to the external listener's
      // OnPipelineInfo.
      if (mKwaiCameraSDKDebugInfoProvider != null) {
        mKwaiCameraSDKDebugInfoProvider
            .setPipelineInfo(value);
      }
      if (mStatsListener != null) {
        mStatsListener.OnPipelineInfo(value);
      }
    }
  };

}
