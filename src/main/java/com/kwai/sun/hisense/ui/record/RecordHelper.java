/*
 * Drives a camera preview and recording session through a WesterosWrapper. init copies model
 * assets and sets log and model paths on an IO thread. Then, on the main thread, it builds
 * capture, encoder and face-effect configs, creates the wrapper and wires camera, effect, stats
 * and user-info callbacks. Most public controls (touch, camera switch, record, beauty, filter,
 * bokeh, pause, resume) act on the westeros field and do nothing while it is null, that is before
 * preparation finishes or after release. modelDir and bokehDir carry paths from preparation into
 * setup and bokeh loading.
 */
package com.kwai.sun.hisense.ui.record;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.editor.EditorPathManager;
import com.kwai.editor.model.protocol.FaceMagicControl;
import com.kwai.editor.model.protocol.WesterosConfig;
import com.kwai.editor.model.protocol.WesterosType;
import com.kwai.editor.westeros.base_westeros.WesterosFactory;
import com.kwai.editor.westeros.base_westeros.WesterosWrapper;
import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.Task;
import com.kwai.logger.Logger;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.util.AppContextHolder;
import com.kwai.sun.hisense.util.DisposableUtil;
import app.account.AccountHolder;
import com.kwai.sun.hisense.util.log.newlog.EventLogger;
import com.kwai.sun.hisense.util.storage.StorageDirUtils;
import com.kwai.sun.hisense.ui.record.beauty.KSBeautyHandler;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHandler;
import com.kwai.sun.hisense.ui.record.util.AssetFileInitailizer;
import com.kwai.video.kscamerakit.CameraConfigParams;
import com.kwai.video.kscamerakit.KSCameraSdkKit;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectHint;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.models.Point;
import com.kwai.video.westeros.models.UserInfo;
import com.kwai.video.westeros.v2.faceless.FaceMagicController;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class RecordHelper {
    static String TAG = "RecordHelper";
    /**
     * Created in setupCamera on the main thread and set back to null by release; every camera,
     * recorder and effect call goes through it.
     */
    WesterosWrapper westeros;

    /**
     * onInit fires once the session is built, before callbacks are bound;
     * onEffectDescriptionUpdated relays every description from the face-magic listener, including
     * null ones.
     */
    public interface HelperListener {
        void onInit();
        void onEffectDescriptionUpdated(EffectDescription effectDescription);
    }

    private Context context;
    /**
     * Directory the assets were copied to during preparation; it is passed to both path consumers
     * with a trailing slash.
     */
    private String modelDir;
    /**
     * Bokeh asset directory found during preparation; setBokehEnabled looks it up again if it is
     * still empty.
     */
    private String bokehDir;
    /**
     * Subscription of the resource preparation; release disposes it so a late result cannot build
     * a session after release.
     */
    private Disposable initDisposable;

    /**
     * context must be an Activity, because preparation and bokeh loading cast it to one.
     */
    public RecordHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns at once: preparation runs on an IO thread and setup on the main thread; a failure is
     * only logged, and listener.onInit is then never called.
     */
    public void init(VideoSurfaceView surfaceView, CameraController.StateCallback callback, HelperListener listener) {
        initDisposable = Observable.create(emitter -> prepareResources(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onResourcesReady(surfaceView, callback, listener, result),
                        throwable -> Log.e(TAG, "prepareResources failed", throwable));
    }

    /**
     * Runs on the IO thread: sets log, deform and model paths, copies model assets, then emits a
     * single true unless the subscription was disposed in the meantime.
     */
    private void prepareResources(io.reactivex.ObservableEmitter emitter) throws Exception {
        EditorPathManager.INSTANCE.init(context);
        //设置输出的Log文件路径  使用日期作为文件名
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Date date = new Date(System.currentTimeMillis());
        // The file name is the current day as yyyyMMdd plus "_daenerys.log", so every session on
        // the same day shares one log file.
        String logFilePath = StorageDirUtils.getDirPath(GlobalData.app(), "LOG_DIR/daenerys")  + "/" + dateFormat.format(date) + "_daenerys.log";
        EditorPathManager.INSTANCE.setLogPath(logFilePath);
        EditorPathManager.INSTANCE.setDeformParamsPath(AssetFileInitailizer.deformParamsPath(context));
        
        // 从asset目录中复制模型到sdcard
        modelDir = AssetFileInitailizer.copyAssetToSDCard((Activity)context);
        //设置模型的路径
        try {
            // The model dir is registered only if it exists on disk; an error here is logged and
            // preparation carries on.
            File jinModelDir1 = new File(modelDir);
            Log.d(TAG, "kYcnnFaceDetect: " + modelDir + " " + jinModelDir1.exists());
            if (jinModelDir1.exists()) {
                EditorPathManager.INSTANCE.setModelDir(modelDir + "/");
            }
        } catch (Throwable e) {
            Log.e(TAG, "initWesterosResource msg=" + e.getMessage());
        }

        bokehDir = AssetFileInitailizer.getBokenBuiltinPath((Activity)context);

        // Not emitting after dispose keeps a released helper from running setupCamera.
        if (!emitter.isDisposed()) {
            emitter.onNext(true);
            emitter.onComplete();
        }
    }

    /**
     * The emitted value is ignored; only its arrival triggers camera setup.
     */
    private void onResourcesReady(VideoSurfaceView surfaceView, CameraController.StateCallback callback, HelperListener listener, Object object) throws Exception {
        setupCamera(surfaceView, callback, listener);
    }

    private void setupCamera(VideoSurfaceView surfaceView, CameraController.StateCallback callback, HelperListener listener) {
        // Height follows the preview width by aspect ratio, e.g. width 720 gives 1280 (16:9) on
        // API 22 and above and 960 (4:3) below.
        int w = KSCameraSdkKit.getInstance().getPreviewWidth();
        int h;
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            h = w * 16 / 9;
        } else {
            h = w * 4 / 3;
        }

        CameraConfigParams cameraConfigParams = KSCameraSdkKit.getInstance().getCameraConfigParams();
        // The limit is raised to at least the larger preview side, e.g. a limit of 1280 with a
        // 1920x1080 preview becomes 1920.
        int maxCameraSize = cameraConfigParams.getPreviewMaxEdgeSize();
        if (maxCameraSize < Math.max(cameraConfigParams.getPreviewWidth(), cameraConfigParams.getPreviewHeight())) {
            maxCameraSize = Math.max(cameraConfigParams.getPreviewWidth(), cameraConfigParams.getPreviewHeight());
        }
        Log.d(TAG, "width=" + w + ";height=" + h + ";maxSize=" + maxCameraSize);
        DaenerysCaptureConfig captureConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                .setCameraApiVersion(cameraConfigParams.getCameraApiVersion())
                .setResolutionWidth(w)
                .setResolutionHeight(h)
                .setResolutionMaxPreviewSize(maxCameraSize)
                .setEnableFaceDetectAutoExposure(true)
                .build();

        DaenerysConfig daenerysConfig = DaenerysConfigBuilder.defaultBuilder()
                .setUseHardwareEncoder(KSCameraSdkKit.getInstance().getIsUseHWEncode())
                .setEnableAdaptiveResolution(true)
                .setLockResolutionWhileRecording(true)
                .setGlsyncTestResult(KSCameraSdkKit.getInstance().getGLSyncTestResult())
                .build();

        // All four face-magic features start enabled; setBeautyEnabled and setLookupFilterEnabled
        // later toggle them by type.
        FaceMagicControl control = FaceMagicControl.newBuilder()
                .setEnableBeauty(true)
                .setEnableDeform(true)
                .setEnableLookup(true)
                .setEnableEffect(true)
                .build();

        WesterosConfig westerosConfig = WesterosConfig.newBuilder()
                .setCaptureConfig(captureConfig)
                .setDaenerysConfig(daenerysConfig)
                .setFaceMagicControl(control)
                .setWesterosType(WesterosType.CameraWesteros)
                .build();


        // Assigned before bindCallbacks, which checks it for null and whose listeners read it
        // later.
        westeros = (WesterosWrapper) WesterosFactory.create(context, westerosConfig, null, null, surfaceView);//创建 Westeros

        // The model dir reaches the resource manager only when preparation set it, with the same
        // trailing slash used for EditorPathManager.
        if (westeros.getWesteros().getResourceManager() != null) {
            if(!TextUtils.isEmpty(modelDir)) {
                westeros.getWesteros().getResourceManager().setYlabModelDir(modelDir + "/");
            }
        }

        // onInit runs before the listeners are bound, but westeros already exists, so the caller
        // can use the controls inside it.
        if (listener != null) {
            listener.onInit();
        }

        bindCallbacks(callback, listener);
    }

    private void bindCallbacks(CameraController.StateCallback callback, HelperListener listener) {
        FaceMagicController.FaceMagicListener faceMagicListener = new FaceMagicController.FaceMagicListener() {
            @Override
            public void onEffectDescriptionUpdated(EffectDescription desc, EffectSlot slot) {
                if (listener != null) {
                    listener.onEffectDescriptionUpdated(desc);
                }
                if(desc != null) {
                    Log.d(TAG, "Effect desc updated " + desc.toString());
                    // When an effect needs a face swap, one of its embedded images is picked at
                    // random and sent back as the swap-face image path.
                    if (desc.getNeedSwapFace()) {
                        int selectedIndex = new Random().nextInt(desc.getSwapFaceEmbededImagesCount());
                        EffectCommand command = EffectCommand.newBuilder()
                                .setCommandType(EffectCommandType.kSetSwapFaceImagePath)
                                .setSwapFaceImagePath(desc.getSwapFaceEmbededImagesList().get(selectedIndex))
                                .build();
                        westeros.getFaceMagicController().sendEffectCommand(command);
                    }
                }
            }

            @Override
            public void onLoadGroupEffect(EffectDescription desc, EffectSlot slot, String groupName) {

            }

            @Override
            public void onEffectPlayCompleted(EffectSlot slot, int playCount) {

            }

            @Override
            public void onEffectHintUpdated(EffectHint hint) {

            }
        };

        // Camera state, face-magic, beat, user-info, face-image and stats listeners are all
        // attached only when the session was created.
        if (westeros != null) {
            westeros.setCameraStateCallback(callback);

            westeros.setFaceMagicListener(faceMagicListener);

            if (westeros.getFaceMagicController() != null) {
                // The face controller pulls these values on demand: the beat value, the current
                // user info and the picked face image.
                westeros.getFaceMagicController().setFaceMagicMusicBeatListener(() -> getBeat());
                westeros.getFaceMagicController().setFaceMagicUserInfoListener(() -> updateUserInfo());
                westeros.getFaceMagicController().setFaceMagicPickFaceImageListener(() -> updatePickedFaceImage());
            }

            westeros.setStatsListener(new StatsListener() {
                @Override
                public void onDebugInfo(String debugJsonMessage) {
                    // Debug messages are logged on the UI thread through the shared UI handler.
                    AppContextHolder.getUiHandler().post(() -> logVerbose(debugJsonMessage));
                }

                private void logVerbose(String debugJsonMessage) {
                    Log.v(TAG, debugJsonMessage);
                }

                @Override
                public void onReportJsonStats(String reportJsonMessage) {
                    Logger.logDebug(TAG, "record json stats: " + reportJsonMessage);

                    // kanas 上报录制质量
                    JsonObject recordQosData = new JsonObject();
                    // Each report is wrapped as {"qos": report} and sent as a VP_RECORD task
                    // tagged with the session id.
                    recordQosData.addProperty("qos", reportJsonMessage);

                    Task qosTask = Task.builder()
                      .action("VP_RECORD")
                          .details(recordQosData.toString())
                      .sessionId(westeros.getSessionId())
                      .build();
                    Kanas.get().addTaskEvent(qosTask);

                    Log.w(TAG, "VP_RECORD VP_RECORD="+recordQosData.toString()+" sessionId="+westeros.getSessionId());
                }

                @Override
                public void onSessionSegmentStats(SessionStats clipSessionStats) {
                }
            });
        }
    }

    private static double getBeat() {
        return 0.0;
    }

    /**
     * Called by the face controller; it sends a user info carrying the logged-in user's id.
     */
    private void updateUserInfo() {
        if (westeros.getFaceMagicController() != null) {
            UserInfo userInfo = UserInfo.newBuilder()
                    .setUserId(AccountHolder.getUserId())
                    .setUserName("维斯特洛")
                    .build();
            westeros.getFaceMagicController().setUserInfo(userInfo);
        }
    }

    /**
     * Called by the face controller; it points the controller at a fixed face image file.
     */
    private void updatePickedFaceImage() {
        if (westeros.getFaceMagicController() != null) {
            westeros.getFaceMagicController().setPickedFaceImage("/sdcard/face_image.jpg");
        }
    }

    /**
     * Forwards the touch and its points to the session; ignored before setup finishes or after
     * release.
     */
    public void processOnTouchEvent(MotionEvent ev, List<Point> encryption) {
        if (westeros != null) {
            westeros.processTouchEvent(ev, encryption);
        }
    }

    /**
     * isFocus true maps to "front" in the logged CAMERA_FACING event; the event is logged only
     * when a switch was actually issued.
     */
    public void switchCamera(boolean isFocus) {
        if (westeros != null && westeros.getCameraController() != null) {
            westeros.getCameraController().switchCamera(isFocus);
            Map<String, String> keyValue = new HashMap<>();
            keyValue.put("value", isFocus ? "front" : "back");
            EventLogger.logEvent("CAMERA_FACING", keyValue);
        }
    }

    public void updatePreviewResolution(Size size) {
        if (westeros != null && westeros.getCameraController() != null) {
            westeros.getCameraController().updatePreviewResolution(size);
        }
    }

    /**
     * Returns true without restarting if already recording and false without a session. Otherwise
     * it starts an mp4 under video_tmp, named by local time as video_yyyyMMdd_HHmmss, and returns
     * the recorder's result.
     */
    public boolean startRecord(int degree, MediaRecorderListener listener) {
        boolean ret;
         if (westeros != null && westeros.getCameraController() != null) {
            if (westeros.getCameraController().getState() == CameraController.CameraState.RecordingState) {
                return true;
            }
            String formatTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String relativeOutputFile = StorageDirUtils.getDirPath(context, "video_tmp") + "/video_" + formatTime + ".mp4";
             // A degree of -1 means: use the current display orientation from the sensor
             // controller.
             if (degree == -1) {
                 degree = westeros.getSensorProvider().getSensorController().getDisplayOrientationAngle();
             }
             Logger.logInfo(TAG, "startRecord degree=" + degree);
             ret = westeros.getRecorderProvider().getMediaRecorder().startRecording(relativeOutputFile,
                     Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT, 1.0f, degree, true, listener);

         } else {
             ret = false;
         }
         return ret;
    }

    public boolean stopRecord() {
        // Stops only while the camera reports RecordingState; the return value says whether a stop
        // was issued.
        if (westeros!=null && westeros.getCameraController() != null&& westeros.getCameraController().getState() == CameraController.CameraState.RecordingState) {
            westeros.getRecorderProvider().getMediaRecorder().stopRecording(true);
            return true;
        }
        return false;
    }

    /**
     * 判断westeros是否销毁了
     */
    public boolean isDisPosedOfWesteros() {
        // Starts as true, so a missing session or a failed reflective read both count as disposed.
        boolean ret = true;
        if (westeros != null && westeros.getWesteros() != null) {
            try {
                // Reads the private "disposed" field of the underlying engine object through
                // reflection; any failure is logged and leaves the result true.
                Class localClass = Class.forName("com.kwai.video.westeros.Westeros");
                Field westerosDisposed = localClass.getDeclaredField("disposed");
                westerosDisposed.setAccessible(true);
                ret = westerosDisposed.getBoolean( westeros.getWesteros());
            } catch (Throwable e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return ret;
    }

    /**
     * 创建滤镜控制器
     */
    public KSLookupFilterHandler getKSLookupFilterHandler() {
        // Needs the session built by setupCamera; each call creates a new handler over the same
        // effect controller.
        return new KSLookupFilterHandler(westeros.getEffectController(), GlobalData.app(), null);
    }

    /**
     * 创建美颜控制器
     */
    public KSBeautyHandler getKSBeautyHandler() {
        // Needs the session built by setupCamera; each call creates a new handler over the same
        // effect controller.
        return new KSBeautyHandler(westeros.getEffectController(), GlobalData.app(), null);
    }

    /**
     * 设置是否美颜
     */
    public void setBeautyEnabled(boolean enable) {
        if (westeros != null) {
            if (westeros.getFaceMagicController() != null) {
                // Beauty and deform are switched together by this one flag.
                westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, enable);
                westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, enable);
            }
        }
    }

    /**
     * 设置 Lookup Filter 状态
     */
    public void setLookupFilterEnabled(boolean enable) {
        if (westeros != null) {
            if (westeros.getFaceMagicController() != null) {
                westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, enable);
            }
        }
    }

    /**
     * 设置 Bokeh 特效
     *
     * @param enable     是否启用
     */
    public void setBokehEnabled(boolean enable) {
        if (westeros != null) {
            if (westeros.getFaceMagicController() != null) {
                if (enable) {
                    try {
                        // Looks the bokeh dir up again if preparation had not set it; params.txt
                        // inside that dir is used as the index file.
                        if (TextUtils.isEmpty(bokehDir)) {
                            bokehDir = AssetFileInitailizer.getBokenBuiltinPath((Activity)context);
                        }

                        EffectResource effectResource = EffectResource.newBuilder()
                                .setAssetDir(bokehDir)
                                .setIndexFile(bokehDir + "/params.txt")
                                .build();
                        // Bokeh is loaded into the main effect slot; loading errors are logged,
                        // not thrown.
                        westeros.getFaceMagicController().setEffectAtSlot(effectResource,
                                EffectSlot.kEffectSlotMain);

                    } catch (Throwable e) {
                        Logger.logError(TAG, "setBokehEnabled failed="+e.getMessage());
                    }
                } else {

                    // Disabling clears the main slot rather than only the bokeh resource.
                    westeros.getFaceMagicController().disableEffectAtSlot(EffectSlot.kEffectSlotMain);
                }
            }
        }
    }

    public void release() {
        // Disposing first stops pending preparation from creating a session afterwards; nulling
        // westeros turns the guarded calls into no-ops.
        DisposableUtil.disposeQuietly(initDisposable);
        initDisposable = null;
        if (westeros != null) {
            westeros.release();
            westeros = null;
        }
    }

    public void pause() {
        // pause and resume are forwarded only while a session exists.
        if (westeros != null) {
            westeros.pause();
        }
    }

    public void resume() {
        if (westeros != null) {
            westeros.resume();
        }
    }
}
