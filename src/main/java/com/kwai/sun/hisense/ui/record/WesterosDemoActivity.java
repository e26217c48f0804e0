/*
 * Runs a camera preview screen that routes camera frames and microphone audio through the Daenerys
 * pipeline owned by a Westeros instance. It lets the user switch beauty, lookup filters, face
 * effects and salient-data output, and record video, still pictures and I420 frame dumps. onCreate
 * binds the views, sets up logging, wires the button and touch listeners and builds the effect
 * list. It then creates the Handler and calls initCamera, which builds the camera, audio, face
 * detector and Westeros objects and starts loadModelsAsync on a background thread. That thread
 * assigns lookupFilterHandler and beautyHandler, which the filter and beauty UI rely on. onResume
 * and onPause start and stop capture, and onDestroy disposes Westeros before the view, camera and
 * audio controller.
 */
package com.kwai.sun.hisense.ui.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.kwai.camerasdk.AudioControllerFactory;
import com.kwai.camerasdk.CameraControllerFactory;
import com.kwai.camerasdk.CaptureImageController;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.mediarecorder.MediaRecorderListener;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DataExtractType;
import com.kwai.camerasdk.models.ErrorCode;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.models.GlProcessorGroup;
import com.kwai.camerasdk.models.GlProcessorSlot;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.models.SessionStats;
import com.kwai.camerasdk.preprocess.DataExtractProcessor;
import com.kwai.camerasdk.preprocess.GlPreProcessorGroup;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.camerasdk.videoCapture.CapturePreviewListener;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.record.beauty.KSBeautyHandler;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHandler;
import com.kwai.video.westeros.FaceMagicController;
import com.kwai.video.westeros.WesterosSalientListener;
import com.kwai.video.westeros.WesterosStatsListener;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.models.EffectCommand;
import com.kwai.video.westeros.models.EffectCommandType;
import com.kwai.video.westeros.models.EffectControl;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectHint;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.models.Point;
import com.kwai.video.westeros.models.SalientData;
import com.kwai.video.westeros.models.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Activity that owns every SDK object it creates and releases them in onDestroy. Its UI callbacks
 * run on the main thread. SDK callbacks hop back to the main thread through handler or
 * runOnUiThread before they touch views or the shared debug strings.
 */
@Deprecated
public class WesterosDemoActivity extends AppCompatActivity {

    /**
     * Gson target for one entry of effect.json: a display name plus the directory names of the
     * effects, each resolved under /sdcard/westeros-assets/.
     */
    static class EffectList {
        public String name;
        public List<String> list;
    }

    /**
     * Caches the icon and name views of one item_effect_list row so binding does not repeat
     * findViewById.
     */
    class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_tv_name);
        }
    }

    /**
     * Position 0 is always the cancel item, and position p > 0 maps to effectList.list.get(p - 1).
     * For example, three effect names give four items, and position 2 binds list.get(1). The list
     * is read once, synchronously, in the constructor.
     */
    class EffectAdapter extends RecyclerView.Adapter<EffectViewHolder> {
        private EffectList effectList;
        private Context context;

        EffectAdapter(Context context) {
            // The file is parsed as a JSON array. When Gson returns null for its content,
            // effectList stays null and the list shows only the cancel item.
            JsonArray jsonElement = new Gson().fromJson(FileUtil.getTextContent("/sdcard/westeros-assets/effect.json"), JsonArray.class);
            // Only the first array element is turned into an EffectList; any later elements are
            // ignored.
            effectList = (jsonElement == null ? null : new Gson().fromJson(jsonElement.get(0).toString(), EffectList.class));
            this.context = context;
        }

        /**
         * Adds one to the effect count for the fixed cancel entry at position 0.
         */
        @Override
        public int getItemCount() {
            // only the cancel item when no effect list could be read
            return effectList == null ? 1 : effectList.list.size() + 1;
        }

        /**
         * Click listeners are set on the icon, not the row, so only a tap on the image applies or
         * clears an effect.
         */
        @Override
        public void onBindViewHolder(final EffectViewHolder holder, int position) {
            if (position == 0) {
                Glide.with(context).load("file:///android_asset/cancel.png").into(holder.icon);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel item clears whatever effect occupies the main slot. Other
                        // slots are left untouched.
                        westeros.getFaceMagicController().disableEffectAtSlot(EffectSlot.kEffectSlotMain);
                    }
                });
            } else {
                final String name = effectList.list.get(position - 1);
                Glide.with(context).load("/sdcard/westeros-assets/" + name + "/icon.png").into(holder.icon);
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The resource points at the effect's folder and the params.txt inside it.
                        // For a name "x" that gives the asset dir /sdcard/westeros-assets/x and
                        // the index file /sdcard/westeros-assets/x/params.txt. Selecting another
                        // effect replaces the one in the main slot.
                        EffectResource resource = EffectResource.newBuilder()
                                .setAssetDir("/sdcard/westeros-assets/" + name)
                                .setIndexFile("/sdcard/westeros-assets/" + name + "/params.txt").build();
                        westeros.getFaceMagicController().setEffectAtSlot(resource, EffectSlot.kEffectSlotMain);
                    }
                });
                holder.icon.setContentDescription(name);
                holder.nameView.setText(name);
            }
        }

        @Override
        public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // is passed only so the layout params resolve.
            View view = LayoutInflater.from(context).inflate(R.layout.item_effect_list, parent, false);
            return new EffectViewHolder(view);
        }
    }

    /**
     * Horizontal list of effects, hidden until the select-effect button is pressed.
     */
    @BindView(R.id.video_effect_container) RecyclerView effectContainer;

    @BindView(R.id.switchDebugBtn) ToggleButton debugInfoToggle;
    /**
     * Created on the main thread in onCreate before initCamera. SDK callbacks post UI work through
     * it, so it must exist before any listener that uses it can fire.
     */
    Handler handler;

    /**
     * Built in initCamera; serves as the video source for daenerys. onPause, onResume and the
     * record button use it without a null check.
     */
    CameraController cameraController;
    private AudioController audioController;
    /**
     * Owns the effect controller, resource manager and the Daenerys pipeline taken from it in
     * initCamera.
     */
    Westeros westeros;
    Daenerys daenerys;
    /**
     * Shared by westeros and daenerys. Its model data is loaded later on a background thread, only
     * if the model file exists.
     */
    FaceDetectorContext faceDetectorContext;

    @BindView(R.id.debugTextView) TextView debugView;
    /**
     * Latest debug text from the Westeros stats listener. It is only shown when the Daenerys stats
     * listener next rebuilds debugView.
     */
    String debugText = "";

    /**
     * Both handlers are assigned on the loadModelsAsync background thread, not in onCreate.
     */
    KSLookupFilterHandler lookupFilterHandler;
    KSBeautyHandler beautyHandler;
    @BindView(R.id.LookupFilterBtn)Button lookupButton;

    /**
     * Created fresh by initYuvProcessors and set back to null by releaseYuvProcessors, so they are
     * non-null only while a YUV recording is running.
     */
    KWaiYUVRecorder beforeBeautyRecorder;
    KWaiYUVRecorder afterBeautyRecorder;
    @BindView(R.id.take_picture_mode) ToggleButton pictureModeBtn;
    @BindView(R.id.yuv_recod_button) Button yuvRecodBtnBtn;
    @BindView(R.id.video_act) Button recordButton;
    @BindView(R.id.video_select_effect) Button selectEffect;
    @BindView(R.id.take_picture) Button takePictureBtn;
    /**
     * Flipped before each YUV button action, so it already holds the new state when start or stop
     * runs.
     */
    boolean yuvRecording;

    @BindView(R.id.switchCameraBtn)ToggleButton switchCameraButn;
    /**
     * True makes the picture button do a full still capture; false grabs the next preview frame.
     */
    boolean pictureMode = false;

    @BindView(R.id.videoView)VideoSurfaceView videoSurfaceView;

    /**
     * These three exist only between initYuvProcessors and releaseYuvProcessors.
     */
    private GlPreProcessorGroup glPreProcessorGroup;
    private DataExtractProcessor previewExtractor;
    private DataExtractProcessor rawExtractor;

    @BindView(R.id.SalientBtnBtn)Button salientButton;
    /**
     * salientText holds the latest salient data as a leading newline plus its string form, and is
     * appended to the debug overlay; it is emptied when salient output stops.
     */
    boolean salientEnabled = false;
    String salientText = "";
    @BindView(R.id.BeautyFilterBtn)Button beautyButton;
    /**
     * Mirror the last value sent to the effect controller so the setters can skip redundant calls.
     */
    private boolean beautyEnabled= false;
    private boolean lookupEnabled = false;

    /**
     * Camera state changes are ignored; a failure to open the camera closes the activity.
     */
    private CameraController.StateCallback cameraStateCallback = new CameraController.StateCallback() {
        @Override
        public void onStateChange(CameraController controller, CameraController.CameraState oldState, CameraController.CameraState newState) {

        }

        @Override
        public void onOpenCameraFailed(ErrorCode error, Exception exception) {
            finish();
        }
    };

    /**
     * Normalises each pointer to a fraction of the given size, for example a touch at (540, 960)
     * in a 1080x1920 view becomes (0.5, 0.5). Float divided by int gives a float, so there is no
     * truncation.
     */
    final List<Point> toPointList(MotionEvent ev, int width, int height){
        List<Point> result = new ArrayList<>();
        for(int i = 0; i<ev.getPointerCount(); i++){
            float x = ev.getX(i) / width;
            float y = ev.getY(i) / height;
            result.add(Point.newBuilder().setX(x).setY(y).build());
        }
        return result;
    }
    /**
     * Opens the saved image in an external viewer. A null path is only logged.
     */
    private void reviewPicture(String path){
        if(path == null){
            Log.e("WesterosDemoActivity", "reviewPicture path = null");
            return;
        }
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + file.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(
                    this, "com.kwai.camerasdk.fileProvider", file);
            intent.setDataAndType(uri, "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }

        startActivity(intent);
    }
    /**
     * Beauty and deform are always switched together. A call with the current state is a no-op.
     */
    private void setBeautyEnabled(boolean enabled){
        if(beautyEnabled == enabled){
            return;
        }
        beautyEnabled = enabled;
        westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, beautyEnabled);
        westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, beautyEnabled);
    }
    /**
     * Keeps the full preview width and scales the height to the view's aspect ratio. It must run
     * after the view is laid out, since the view width is a divisor.
     */
    final Size getPreviewCropSize(){
        Size s = cameraController.getPreviewSize();
        int width = videoSurfaceView.getWidth();
        int height = videoSurfaceView.getHeight();
        int cropWidth, cropHeight;
        // With orientation 90 or 270 the preview's height is its horizontal side. For example,
        // preview 1280x720, orientation 90 and view 1080x1920 give cropWidth 720 and cropHeight
        // 720 * 1920 / 1080 = 1280. Multiplying before the integer division keeps precision.
        if(cameraController.getCameraOrientation() % 180 == 90){
            cropWidth = s.getHeight();
            cropHeight = cropWidth * height / width;
        }else{
            cropWidth = s.getWidth();
            cropHeight = cropWidth * height / width;
        }
        return new Size(cropWidth, cropHeight);
    }
    /**
     * Only the lookup effect type is toggled. Repeated calls with the same value send nothing.
     */
    final void setLookupEnabled(boolean enabled){
        if(lookupEnabled == enabled){
            return;
        }
        lookupEnabled = enabled;
        westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, lookupEnabled);
    }
    /**
     * The list replaces the select and record buttons on screen, and hideEffectList reverses this.
     */
    final void showEffectList(){
        effectContainer.setVisibility(View.VISIBLE);
        selectEffect.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
    }
    final void hideEffectList(){
        effectContainer.setVisibility(View.GONE);
        selectEffect.setVisibility(View.VISIBLE);
        recordButton.setVisibility(View.VISIBLE);
    }
    /**
     * The adapter reads effect.json on the calling (main) thread while it is being built. The list
     * starts hidden.
     */
    private void initEffectList(){
        effectContainer.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        effectContainer.setHasFixedSize(true);
        effectContainer.setAdapter(new EffectAdapter(this));
        effectContainer.setVisibility(View.GONE);
    }
    /**
     * The requested resolution is 720x1280 on API 22 (LOLLIPOP_MR1) and above, and 480x640 below
     * that. In both cases the preview size is capped at 1280.
     */
    private void initCamera() {
        int supportMinSdkVersion = android.os.Build.VERSION_CODES.LOLLIPOP_MR1;

        int resolutionWidth = 480;
        int resolutionHeight = 640;
        if (Build.VERSION.SDK_INT >= supportMinSdkVersion) {
            resolutionWidth = 720;
            resolutionHeight = 1280;
        }

        DaenerysCaptureConfig cameraConfig = DaenerysConfigBuilder.defaultCaptureConfigBuilder()
                .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
                .setResolutionWidth(resolutionWidth)
                .setResolutionHeight(resolutionHeight)
                .setResolutionMaxPreviewSize(1280)
                .setEnableFaceDetectAutoExposure(true)
                .build();

        /**
         * @see 配置Camera
         */
        cameraController = CameraControllerFactory.create(this.getApplicationContext(), cameraConfig, cameraStateCallback);
        // The audio controller takes its sample rate and channel count from the capture config, so
        // the audio matches what the pipeline expects.
        audioController = AudioControllerFactory.create(this.getApplicationContext(), cameraConfig.getSampleRate(), cameraConfig.getChannelCount());

        /**
         * @see 配置Westeros
         */
        boolean useHardwareEncoder = (Build.VERSION.SDK_INT >= 19 ? true : false);
        DaenerysConfig westerosConfig = DaenerysConfigBuilder.defaultBuilder()
                .setUseHardwareEncoder(useHardwareEncoder)
                .setEnableAdaptiveResolution(true)
                .setLockResolutionWhileRecording(true)
                .setGlsyncTestResult(GLSyncTestResult.kGLSyncTestPassed)
                .build();

        // One detector context is handed to both westeros and daenerys, so both use the same face
        // data.
        faceDetectorContext = new FaceDetectorContext(this.getApplicationContext(), FaceDetectType.kFaceppFaceDetect);
        westeros = new Westeros(this.getApplicationContext(), westerosConfig);
        westeros.setFaceDetectorContext(faceDetectorContext);
        daenerys = westeros.getDaenerys();
        daenerys.setFaceDetectorContext(faceDetectorContext);
        // Wires the pipeline: audio samples flow into daenerys, the camera is its video source,
        // and videoSurfaceView shows its preview.
        audioController.addSink(daenerys);
        daenerys.setCameraMediaSource(cameraController);
        daenerys.setPreviewVideoSurfaceView(videoSurfaceView);

        // Starts the background loading before the listeners below are registered. The loader
        // therefore runs alongside the rest of this method.
        loadModelsAsync();

        westeros.getFaceMagicController().setFaceMagicListener(new FaceMagicController.FaceMagicListener() {
            @Override
            public void onEffectDescriptionUpdated(EffectDescription effectDescription) {
                // A non-null description means an effect was applied; null means the effect was
                // turned off.
                if(effectDescription != null){
                    Log.d("WesterosDemoActivity", "Effect desc updated " + effectDescription.toString());
                    // The filter id and intensity are read on the callback thread. Only the filter
                    // switch is moved to the UI thread, and it relies on lookupFilterHandler
                    // already being assigned.
                    final int filterId = effectDescription.getLookupConfig().getFilterId();
                    final float lookupIntensity = effectDescription.getLookupConfig().getIntensity();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lookupFilterHandler.switchFilterWithLookupId(filterId, lookupIntensity);
                        }
                    });
                    if (effectDescription.getNeedSwapFace()) {
                        // Picks one embedded image uniformly at random; with three images the
                        // index is 0, 1 or 2. It is sent back to the controller as the swap-face
                        // image path.
                        int index = new Random().nextInt(effectDescription.getSwapFaceEmbededImagesCount());
                        EffectCommand command = EffectCommand.newBuilder()
                                .setCommandType(EffectCommandType.kSetSwapFaceImagePath)
                                .setSwapFaceImagePath(effectDescription.getSwapFaceEmbededImagesList().get(index))
                                .build();
                        westeros.getFaceMagicController().sendEffectCommand(command);
                    }
                } else {
                    Log.d("WesterosDemoActivity", "Effect disabled.");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the effect is disabled, the lookup filter falls back to index
                            // 0.
                            lookupFilterHandler.switchFilterWithIndex(0);
                        }
                    });
                }
            }

            @Override
            public void onGetUserInfo() {
                // Answers the controller's user-info request with fixed values.
                UserInfo userInfo = UserInfo.newBuilder()
                        .setUserId("123456")
                        .setUserName("维斯特洛")
                        .build();
                westeros.getFaceMagicController().setUserInfo(userInfo);
            }

            @Override
            public double onGetMusicBeatCurrentPosition() {
                // No music is played here, so the beat position is always reported as 0.
                return 0.0;
            }

            @Override
            public void onRequestPickFaceImage() {
                // Any face-image request is answered with a fixed file path.
                String faceImage = "/sdcard/face_image.jpg";
                westeros.getFaceMagicController().setPickedFaceImage(faceImage);
            }

            @Override
            public void onEffectHintUpdated(EffectHint effectHint) {
                // Effect hints are only logged; no UI is shown for them.
                switch (effectHint.getType()) {
                    case kShowFaceNotDetected:
                        Log.d("WesterosDemoActivity", "Show Face not detected hint");
                        break;
                    case kStopShowFaceNotDetected:
                        Log.d("WesterosDemoActivity", "Stop show Face not detected hint");
                        break;
                    case kShowEffectCover:
                        Log.d("WesterosDemoActivity", "Show effect cover " + effectHint.getCoverImage());
                        break;
                    case kStopShowEffectCover:
                        Log.d("WesterosDemoActivity", "Stop show effect cover.");
                        break;
                    default:
                        break;
                }
            }
        });
        // Each Daenerys debug report redraws the overlay from three parts: its own text, the last
        // Westeros text and the salient text. The update runs on the main thread, and debugView is
        // checked for null first.
        daenerys.getStatsHolder().setListener(new StatsListener() {
            @Override
            public void onSessionSegmentStats(SessionStats sessionStats) {
            }

            @Override
            public void onReportJsonStats(String jsonStats) {
                Log.d("WesterosDemoActivity", "json stats: " + jsonStats);
            }

            @Override
            public void onDebugInfo(final String debugInfo) {
                WesterosDemoActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(debugView != null){
                            debugView.setText(debugInfo + debugText + salientText);
                        }
                    }
                });
            }
        });
        // Westeros debug text is only stored, on the main thread. The next Daenerys debug report
        // shows it, so the two strings are read and written on a single thread.
        westeros.setStatsListener(new WesterosStatsListener() {
            @Override
            public void onDebugInfo(final String debugInfo) {
                WesterosDemoActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        debugText = debugInfo;
                    }
                });
            }
        });
        // Audio state changes and capture errors are only logged.
        audioController.setStateCallback(new AudioController.StateCallback() {
            @Override
            public void onStateChange(AudioController.AudioState newState, AudioController.AudioState oldState) {
                if (newState == AudioController.AudioState.CapturingState) {
                    Log.i("WesterosDemoActivity", "westeros start audio capture.");
                } else {
                    Log.i("WesterosDemoActivity", "westeros stop audio capture.");
                }
            }

            @Override
            public void onAudioCaptureError(ErrorCode error) {
                Log.i("WesterosDemoActivity", "westeros audio capture error " + error + " .");
            }
        });
        // setChecked fires the listener set in onCreate when the value changes. If the config's
        // camera facing differs from the toggle's current state, this also calls switchCamera.
        this.switchCameraButn.setChecked(cameraConfig.getUseFrontCamera());
    }

    /**
     * The processors are rebuilt on every start, so the recorders are attached to a fresh set each
     * time.
     */
    final void startYuvRecording(){
        initYuvProcessors();
        beforeBeautyRecorder.startRecord();
        afterBeautyRecorder.startRecord();
    }


    /**
     * The recorders stop before their processors are detached and released. Afterwards every YUV
     * field is null again.
     */
    final void stopYuvRecording(){
        beforeBeautyRecorder.stopRecord();
        afterBeautyRecorder.stopRecord();
        releaseYuvProcessors();
    }

    /**
     * 添加截帧处理器
     */
    private void initYuvProcessors(){

        // Results are posted to the main thread because the recorder may call back from another
        // thread, and Toast needs the UI thread.
        KWaiYUVRecorderCallBack callBack = new KWaiYUVRecorderCallBack() {
            @Override
            public void recordSuccess(final String file) {
                WesterosDemoActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Rrcord success: file save at " + file, Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void recordFailure(final Exception e) {
                WesterosDemoActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Rrcord failur:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        };

        // Only afterBeautyRecorder gets the callback; beforeBeautyRecorder is given null.
        afterBeautyRecorder = new KWaiYUVRecorder(callBack, "after_beaufy");
        beforeBeautyRecorder =  new KWaiYUVRecorder(null, "before_beaufy");

        // The raw extractor lives in its own group inserted at the kAfterCpuGroup slot, while the
        // preview extractor joins the existing preview group. The two recorders therefore receive
        // frames from different points of the pipeline.
        glPreProcessorGroup = daenerys.createGlProcessorGroup();

        rawExtractor = new DataExtractProcessor(DataExtractType.kDataExtractTypeI420) {
            @Override
            public void onReceiveRawData(VideoFrame videoFrame) {
                // The recorder is given a clone rather than the frame passed to the callback.
                VideoFrame f = videoFrame.clone();
                beforeBeautyRecorder.processVideoFrame(f);
            }
        };
        glPreProcessorGroup.addProcessor(rawExtractor);

        daenerys.insertGLPreProcessorGroupAtSlot(glPreProcessorGroup, GlProcessorSlot.kAfterCpuGroup);

        previewExtractor = new DataExtractProcessor(DataExtractType.kDataExtractTypeI420) {
            @Override
            public void onReceiveRawData(VideoFrame videoFrame) {
                VideoFrame f = videoFrame.clone();
                afterBeautyRecorder.processVideoFrame(f);
            }
        };
        daenerys.addGLPreProcessorAtGroup(previewExtractor, GlProcessorGroup.kPreviewGroup);
    }

    /**
     * 移除截帧处理器
     */
    private void releaseYuvProcessors(){
        // Teardown mirrors setup: the raw extractor leaves its group, the group leaves its slot,
        // and the preview extractor leaves the preview group. Everything is detached before it is
        // released, so nothing released stays in the pipeline.
        glPreProcessorGroup.removeProcessor(rawExtractor);
        daenerys.removeGLPreProcessorGroupFromSlot(glPreProcessorGroup, GlProcessorSlot.kAfterCpuGroup);

        daenerys.removeGLPreProcessorFromGroup(previewExtractor, GlProcessorGroup.kPreviewGroup);

        rawExtractor.release();
        previewExtractor.release();
        glPreProcessorGroup.release();

        rawExtractor = null;
        previewExtractor = null;
        glPreProcessorGroup = null;

        // The recorders are dropped here; the next start creates a new pair.
        beforeBeautyRecorder = null;
        afterBeautyRecorder = null;
    }

    /**
     * An outer thread does the slow setup off the UI thread: the face model in a further thread,
     * the two handlers, effect control, default beauty, builtin resource paths and the ylab model
     * copy.
     */
    void loadModelsAsync(){

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String faceModelFile = FaceDetectInitializer.getModelPath(WesterosDemoActivity.this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The face model is set only when its file exists; otherwise the detector
                        // context receives no data.
                        if(new File(faceModelFile).exists()){
                            faceDetectorContext.setData(FaceDetectType.kFaceppFaceDetect, faceModelFile);
                        }
                    }
                }).start();

                // handlers
                lookupFilterHandler = new KSLookupFilterHandler(westeros, getApplicationContext(), lookupButton);
                beautyHandler = new KSBeautyHandler(westeros, getApplicationContext(), beautyButton);

                // Enables beautify, lookup and deform in one control update, before the UI thread
                // sets the default level.
                EffectControl effectControl = EffectControl.newBuilder()
                        .setEnableBeautifyEffect(true)
                        .setEnableLookupEffect(true)
                        .setEnableDeformEffect(true)
                        .build();
                westeros.getFaceMagicController().updateEffectControl(effectControl);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Applies beauty level 3 and turns beauty (and deform) on. This runs on
                        // the UI thread after beautyHandler has been assigned on this thread.
                        beautyHandler.setBeautyLevel(3);
                        setBeautyEnabled(true);
                    }
                });

                westeros.getResourceManager().setFaceMagicBuiltinPath(AssetFileInitailizer.getFaceMagicBuiltinPath(WesterosDemoActivity.this));
                westeros.getResourceManager().setAnimojiBuiltinPath(AssetFileInitailizer.getAnimojiBuiltinPath(WesterosDemoActivity.this));
                westeros.getResourceManager().setEarBuiltinPath(AssetFileInitailizer.getEarBuiltinPath(WesterosDemoActivity.this));
                westeros.getResourceManager().setFacepropBuiltinPath(AssetFileInitailizer.getFacepropBuiltinPath(WesterosDemoActivity.this));
                // The ylab assets are copied out to external storage. The returned directory gets
                // a trailing slash before it is passed to the resource manager.
                String ylabModelDir = AssetFileInitailizer.copyAssetToSDCard(WesterosDemoActivity.this);
                westeros.getResourceManager().setYlabModelDir(ylabModelDir + "/");
            }
        }).start();
    }


    /**
     * The order matters: ButterKnife must bind before the views are used, every listener is set
     * before initCamera, and handler is created before initCamera so SDK callbacks can post to it.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, which adds the content, or Android
        // rejects it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_camera);
        // Fills every @BindView field; none of them may be touched before this line.
        ButterKnife.bind(this);

        debugView.setTypeface(Typeface.MONOSPACE);
        debugView.setTextColor(ColorStateList.valueOf(Color.RED));
        debugView.setTextSize(12);
        debugView.setShadowLayer(2, 0, 0, Color.WHITE);

        // A failure to create the log folder is only logged; start-up continues.
        File logDir = new File("/sdcard/westeros_debug_files");
        if (!logDir.exists() && !logDir.mkdirs()) {
            Log.e("WesterosDemoActivity", "creating log folder failed");
        }
        // Logs go to the console and to westeros_demo.log, at level 0 with no log callback. The
        // setting is static, so it is applied before any Westeros instance is created.
        Daenerys.LogParam param = new Daenerys.LogParam();
        param.logLevel = 0;
        param.isConsoleEnable = true;
        param.isFileEnable = true;
        param.filePath = "/sdcard/westeros_debug_files" + "/westeros_demo.log";
        param.logCb = null;
        Westeros.setLogParam(param);
        yuvRecording = false;

        // INVISIBLE hides the overlay but keeps its layout space.
        debugInfoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    debugView.setVisibility(View.VISIBLE);
                } else {
                    debugView.setVisibility(View.INVISIBLE);
                }
            }
        });

        beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen index is the beauty level, and index 0 also turns beauty and deform
                // off. For example, picking index 2 sets level 2 and enables both.
                KSDialogList.showDialogList(v.getContext(), "Beautify Level", Arrays.asList(KSBeautyHandler.BEAUTIFY_LEVELS), new KSDialogList.KSDialogListCallback() {
                    @Override
                    public void onListIndex(int listIndex, String listName) {
                        WesterosDemoActivity.this.beautyHandler.setBeautyLevel(listIndex);
                        WesterosDemoActivity.this.setBeautyEnabled(listIndex != 0);
                    }
                });
            }
        });
        lookupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lookup index 0 is treated as no filter and disables the lookup effect; any other
                // index switches to that filter and enables it.
                KSDialogList.showDialogList(v.getContext(), "滤镜", lookupFilterHandler.getConfig().getFilterNames(), new KSDialogList.KSDialogListCallback() {
                    @Override
                    public void onListIndex(int listIndex, String listName) {
                        lookupFilterHandler.switchFilterWithIndex(listIndex);
                        WesterosDemoActivity.this.setLookupEnabled(listIndex != 0);
                    }
                });
            }
        });
        salientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press toggles salient output; the flag flips after either branch. On stop,
                // salientText is emptied so the overlay drops the salient line.
                if(salientEnabled){
                    westeros.stopProvideSalientData();
                    salientButton.setText("构图开");
                    salientText = "";
                }else {
                    westeros.startProvideSalientDataWithListener(new WesterosSalientListener() {
                        @Override
                        public void onSalientData(final SalientData salientData) {
                            WesterosDemoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Salient data is only stored, on the UI thread. It appears in
                                    // the overlay at the next debug report.
                                    salientText = "\n" + salientData;
                                }
                            });
                        }
                    });
                    salientButton.setText("构图关");
                }
                salientEnabled = !salientEnabled;

            }
        });
        switchCameraButn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isFrontCamera) {
                // The toggle's checked state selects the front camera.
                cameraController.switchCamera(isFrontCamera);
            }
        });
        /**
         * @see 开始结束录制
         */
        this.recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording state is read from the camera controller, so one button both starts
                // and stops recording.
                if(cameraController.getState() == CameraController.CameraState.RecordingState){
                    daenerys.getMediaRecorder().stopRecording(true);
                }else{
                    // The hardware encoder flag follows the same API 19 rule as the pipeline
                    // config. The display orientation comes from the face detector's sensor
                    // controller.
                    boolean startRet = daenerys.getMediaRecorder().startRecording(WesterosUtils.getMediaFilePath(getApplicationContext(), WesterosUtils.MediaFileType.VIDEO_FILE_TYPE),
                            Build.VERSION.SDK_INT >= 19, 1.0f, faceDetectorContext.getSensorController().getDisplayOrientationAngle(),
                            true, new MediaRecorderListener() {
                                @Override
                                public void onFinished(int error, String message, RecordingStats recordingStats) {
                                    Log.d("WesterosDemoActivity", "Avg Fps: " + recordingStats.getAvgFps());
                                    Log.d("WesterosDemoActivity", "Avg Bitrate: " + recordingStats.getAvgBitrate());

                                    // onFinished resets the button text whether or not there was
                                    // an error; an error is only logged.
                                    if (error != 0) {
                                        Log.e("WesterosDemoActivity", "Got Error: " + message);
                                    }

                                    handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                recordButton.setText("Record");
                                            }
                                    });
                                }

                                @Override
                                public void onProgress(long currentFrames, long totalFrames, boolean isDuplicated, VideoFrame videoFrame) {
                                }
                            });
                    // The button shows Stop only when startRecording reports success.
                    if (startRet) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                recordButton.setText("Stop");
                            }
                        });
                    }
                }
            }
        });
        /**
         * @see 录制截帧yuv数据
         */
        yuvRecodBtnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first, so true here means a recording is starting.
                yuvRecording = !yuvRecording;
                if(yuvRecording){
                    startYuvRecording();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            yuvRecodBtnBtn.setText("Stop");
                        }
                    });
                } else  {
                    stopYuvRecording();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            yuvRecodBtnBtn.setText("RecordYUV");
                        }
                    });
                }
            }
        });
        /**
         * @see 设置为拍照模式
         */
        this.pictureModeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                pictureMode = checked;
            }
        });
        /**
         * @see 拍照
         */
        this.takePictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String imagePath = WesterosUtils.getMediaFilePath(getApplicationContext(), WesterosUtils.MediaFileType.IMAGE_FILE_TYPE);
                // Picture mode captures a still image at the camera's picture size to imagePath,
                // which is then opened. Otherwise the next preview frame, cropped to
                // getPreviewCropSize, is saved here as a JPEG.
                if(pictureMode){
                    daenerys.getCaptureImageController().captureStillImage(imagePath, cameraController.getPictureSize(), new CaptureImageController.OnCaptureImageCallback() {
                        @Override
                        public void didFinishCaptureImage(Bitmap bitmap, ExifInterface exifInterface) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    reviewPicture(imagePath);
                                }
                            });
                        }

                        @Override
                        public void onCaptureImageError(ErrorCode error) {
                            Log.e("WesterosDemoActivity", "Capture image error " + error.name());
                        }
                    });
                } else {
                    // The crop size is computed on the main thread when the button is tapped, from
                    // the current view size.
                    Size expectedSize = getPreviewCropSize();
                    daenerys.getMediaRecorder().capturePreview(new CapturePreviewListener() {
                        @Override
                        public void onPreviewCaptured(final Bitmap bitmap) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(bitmap == null){
                                        Toast.makeText(WesterosDemoActivity.this,
                                                "onPreviewCaptured bitmap == null", Toast.LENGTH_LONG).show();
                                    }else {
                                        // A second file path is generated for the preview bitmap;
                                        // the imagePath computed above is not used on this branch.
                                        final String imagePath = WesterosUtils.getMediaFilePath(getApplicationContext(), WesterosUtils.MediaFileType.IMAGE_FILE_TYPE);
                                        File file = new File(imagePath);
                                        FileOutputStream fos = null;
                                        try{
                                            // The stream is assigned inside the condition so the
                                            // finally block can close it. When compress returns
                                            // false or an IOException occurs, nothing is shown.
                                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos = new FileOutputStream(file))) {
                                                return;
                                            }
                                        }catch (IOException e){
                                            e.printStackTrace();
                                            return;
                                        }finally {
                                            if (fos != null) {
                                                try {
                                                    fos.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        reviewPicture(imagePath);
                                    }
                                }
                            });
                        }
                    }, expectedSize.getWidth(), expectedSize.getHeight(), videoSurfaceView.getDisplayLayout(),
                            CaptureImageMode.kCaptureNextFrame);
                }
            }
        });
        // Opens the effect list; tapping the preview hides it again.
        selectEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEffectList();
            }
        });
        videoSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideEffectList();
            }
        });
        // 将触摸事件传递给Westeros
        videoSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // getAction() is compared without masking, so only the plain DOWN, MOVE and UP
                // actions reach Westeros. Secondary-pointer and cancel events are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        westeros.getUiInteractionHandler().onTouchBegan(
                                toPointList(event, videoSurfaceView.getWidth(), videoSurfaceView.getHeight()));
                        hideEffectList();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        westeros.getUiInteractionHandler().onTouchMoved(
                                toPointList(event, videoSurfaceView.getWidth(), videoSurfaceView.getHeight()));
                        break;
                    case MotionEvent.ACTION_UP:
                        westeros.getUiInteractionHandler().onTouchEnded(
                                toPointList(event, videoSurfaceView.getWidth(), videoSurfaceView.getHeight()));
                        break;
                }
                return true;
            }
        });
        // The effect list is set up before initCamera so its views are ready once effects can be
        // applied.
        initEffectList();

        // handler must exist before initCamera registers the listeners that post to it.
        handler = new Handler();
        initCamera();
    }

    /**
     * Westeros is disposed first, then the surface view, camera and audio controller. The null
     * checks cover an activity destroyed before initCamera ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != westeros){
            westeros.dispose();; // call dispose first
        }

        if(null != this.videoSurfaceView){
            this.videoSurfaceView.release(); // release surfaceView
        }
        if(null != this.cameraController){
            this.cameraController.dispose(); // release camera
        }
        if(null != this.audioController){
            this.audioController.dispose();; // release audio
        }
    }

    /**
     * Stops the preview and audio capture while in the background; onResume restarts both. Both
     * rely on initCamera having run in onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        cameraController.stopPreview();
        audioController.stopCapture();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraController.resumePreview();
        audioController.startCapture();
    }
}
