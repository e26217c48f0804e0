/*
 * Runs a camera recording screen. onCreate binds the views, reads an optional MusicInfo from the
 * intent and builds the capture pipeline (camera and audio controllers feeding daenerys, with
 * effects through westeros). It then starts preview and audio capture. Taps on RecordShootView
 * move it between idle, recording and pause, and startRecording2 and stopRecording2 start and stop
 * the media recorder for each segment. When the music has a URL, a KTV presenter is told about
 * each start and pause. Confirm checks the shot length, runs a background job and finishes.
 * onDestroy deletes the files still listed in recordedMp4s and disposes the pipeline.
 */
package com.kwai.sun.hisense.ui.record;

import static com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType.ASPECT_RATIO_16v9;
import static com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType.ASPECT_RATIO_1v1;
import static com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType.ASPECT_RATIO_9v16;
import static com.kwai.sun.hisense.ui.record.view.RecordShootState.SHOOT_IDLE;
import static com.kwai.sun.hisense.ui.record.view.RecordShootState.SHOOT_PAUSE;
import static com.kwai.sun.hisense.ui.record.view.RecordShootState.SHOOT_RECORDING;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.camerasdk.AudioControllerFactory;
import com.kwai.camerasdk.CameraControllerFactory;
import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.Daenerys.LogParam;
import com.kwai.camerasdk.DaenerysConfigBuilder;
import com.kwai.camerasdk.audioCapture.AudioController;
import com.kwai.camerasdk.face.FaceDetectorContext;
import com.kwai.camerasdk.models.CameraApiVersion;
import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.models.DisplayLayout;
import com.kwai.camerasdk.models.FaceDetectType;
import com.kwai.camerasdk.models.GLSyncTestResult;
import com.kwai.camerasdk.render.VideoSurfaceView;
import com.kwai.camerasdk.utils.Size;
import com.kwai.camerasdk.videoCapture.CameraController;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.base.activity.BaseActivity;
import com.kwai.sun.hisense.ui.imp.ImportMusicActivity;
import com.kwai.sun.hisense.ui.imp.ImportVideoActivity;
import com.kwai.sun.hisense.ui.imp.model.MusicInfo;
import com.kwai.sun.hisense.ui.model.IntTriple;
import com.kwai.sun.hisense.ui.record.adapter.SonorityAdapter;
import com.kwai.sun.hisense.ui.record.aspectRatio.RecordAspectRatioType;
import com.kwai.sun.hisense.ui.record.beauty.KSBeautyHandler;
import com.kwai.sun.hisense.ui.record.event.HeadSetChangeEvent;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHandler;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import com.kwai.sun.hisense.ui.record.ktv.KtvCntDownDoudou;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvBaseRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvHeadSetPresenter;
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver.HeadsetState;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvMvRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.videoplayer.impl.IjkVideoProxyPlayer;
import com.kwai.sun.hisense.ui.record.mp4.RecordFileModel;
import com.kwai.sun.hisense.ui.record.view.RecordAspectRatioAnimationMaskView;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import ui.decor.SpacingItemDecoration;
import com.kwai.sun.hisense.ui.view.seekBar.SoundSeekBar;
import com.kwai.sun.hisense.util.AppGlobals;
import com.kwai.sun.hisense.util.GeneralUtil;
import com.kwai.sun.hisense.util.VideoUtil;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import app.progress.FileUtil2;
import gw.CachePathUtils;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.util.NotchUtils;
import com.kwai.sun.hisense.util.util.StatusBarUtils;
import com.kwai.video.westeros.FaceMagicController;
import com.kwai.video.westeros.Westeros;
import com.kwai.video.westeros.WesterosStatsListener;
import com.kwai.video.westeros.models.EffectResource;
import com.kwai.video.westeros.models.EffectSlot;
import com.kwai.video.westeros.models.EffectType;
import com.kwai.video.westeros.models.Point;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectHint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordActivity extends BaseActivity implements RecordFilterAdapter.RecordFilterImpl,
    KtvBaseRecordPresenter
        .IKtvRecordBridge
{

  /**
   * Puts musicInfo in the intent under the key "musicInfo", which loadMusicInfo reads back. A null
   * musicInfo opens the page in blank-video mode: no KTV presenter is created and the lyric views
   * are hidden.
   */
  public static void show(Context context, MusicInfo musicInfo){
    Intent intent = new Intent(context,RecordActivity.class);
    intent.putExtra("musicInfo",musicInfo);
    context.startActivity(intent);
  }

  @BindView(R.id.record_vsv)
  VideoSurfaceView recordVsv;

  @BindView(R.id.record_mask_v)
  RecordAspectRatioAnimationMaskView recordMaskV;

  @BindView(R.id.close_iv)
  ImageView closeIv;

  @BindView(R.id.switch_iv)
  ImageView switchIv;

  @BindView(R.id.import_iv)
  ImageView importIv;

  @BindView(R.id.import_tv)
  TextView importTv;

  @BindView(R.id.sound_seekbar)
  SoundSeekBar soundSeekBar;

  @BindView(R.id.music_seekbar)
  SoundSeekBar musicSeekBar;

  @BindView(R.id.music_tv)
  TextView musicTv;

  @BindView(R.id.music_iv)
  ImageView musicIv;

  @BindView(R.id.beautify_tv)
  TextView beautifyTv;

  @BindView(R.id.beautify_iv)
  ImageView beautifyIv;

  @BindView(R.id.aspect_ratio_tv)
  TextView aspectRatioTv;

  @BindView(R.id.aspect_ratio_iv)
  ImageView aspectRatioIv;

  @BindView(R.id.audio_effect_iv)
  ImageView audioEffectIv;

  @BindView(R.id.switcher_btn)
  View mSwitcherBtn;

  @BindView(R.id.sg_cnt_down)
  KtvCntDownDoudou ktvCntDownDoudou;

  @BindView(R.id.sg_lyrics)
  KtvLyricView ktvLyricView;
  @BindView(R.id.sg_lyrics_cover)
  View lyricCover;

  @BindView(R.id.count_down_lav)
  LottieAnimationView countDownLav;

  @BindView(R.id.record_shoot_v)
  RecordShootView recordShootV;

  @BindView(R.id.aspect_ratio_cl)
  ConstraintLayout aspectRatioCl;

  @BindView(R.id.audio_effect_cl)
  ConstraintLayout audioEffectCl;

  @BindView(R.id.audio_effect_inner_cl)
  ConstraintLayout audioEffectInnerCl;

  @BindView(R.id.audio_effect_outer_cl)
  ConstraintLayout audioEffectOuterCl;


  @BindView(R.id.sonority_recycler_view)
  RecyclerView sonorityRv;
  @BindView(R.id.suspend_cl)
  ConstraintLayout suspendCl;

  @BindView(R.id.beautify_cl)
  ConstraintLayout beautifyCl;

  @BindView(R.id.open_ears_back_tv)
  TextView openEarsbackTv;

  @BindView(R.id.close_ears_back_tv)
  TextView closeEarsbackTv;

  @BindView(R.id.open_beautify_tv)
  TextView openBeautifyTv;

  @BindView(R.id.close_beautify_tv)
  TextView closeBeautifyTv;

  @BindView(R.id.open_bokeh_tv)
  TextView openBokehTv;

  @BindView(R.id.close_bokeh_tv)
  TextView closeBokehTv;

  @BindView(R.id.filter_rv)
  RecyclerView filterRv;

  @BindView(R.id.filter_name_tv)
  TextView filterNameTv;

  @BindView(R.id.beautify_divider_v)
  View beautifyDividerV;

  @BindView(R.id.operate_cl)
  ConstraintLayout operateCl;

  @BindView(R.id.remake_cl)
  ConstraintLayout remakeCl;
  @BindView(R.id.remake_iv)
  ImageView remakeIv;

  @BindView(R.id.confirm_cl)
  ConstraintLayout confirmCl;
  @BindView(R.id.confirm_iv)
  ImageView confirmIv;

  /**
   * Null when the intent carried none. It is replaced when the music picker, launched with request
   * code 1, returns a result.
   */
  MusicInfo musicInfo;

  /**
   * Filled on the first bokeh enable and reused after that, so the asset path is looked up only
   * once.
   */
  String bokehAssetDir;
  String defaultLabel = "";
  String lyricPath = "";

  /**
   * The current ratio. initViews sets it to 9v16 and clickAspectRatio moves it through the three
   * types in a cycle.
   */
  RecordAspectRatioType aspectRatio;

  //编辑相关数据
  FaceDetectorContext faceDetectorContext;
  Westeros westeros;
  KSBeautyHandler beautyHandler;
  KSLookupFilterHandler lookupFilterHandler;

  /**
   * Created only when musicInfo has a music URL, so every use except onPrepared checks it for null
   * first.
   */
  KtvBaseRecordPresenter recordPresenter;

  private KtvHeadSetPresenter headSetPresenter;

  private final static String TAG = "RecordActivity";
  private GestureDetector gestureDetector;
  private ObjectAnimator filterNameAnimator;


  /**
   * These flags record what was last sent to the effect controller. The setters compare against
   * them, so repeating a call sends nothing.
   */
  private boolean beautyEnabled = false;
  private boolean lookupEnabled = false;
  /**
   * The value returned by lookupFilterHandler.setLookupByItem for the filter last chosen in
   * selectFilter.
   */
  int selectedLookupIndex;

  //相机相关数据

  private boolean frontCamera;

  CameraController cameraController;
  private Daenerys daenerys;
  private AudioController audioController;
  RecordFilterAdapter filterAdapter;

  private KSLookupFilterItem selectedFilter;
  /**
   * Segment list read by getTotalDuration and deleteMp4Files. clearRecords empties it but leaves
   * the files on disk.
   */
  ArrayList<RecordFileModel> recordedMp4s = new ArrayList<>();

  /**
   * Set from the return value of startRecording2. remake and confirmRecord act only while it is
   * false, and headset events act only while it is true.
   */
  boolean isRecording = false;
  boolean isConfirmed = false;
  boolean isRemaking = false;
  private AlertDialog headsetDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The no-title feature has to be requested before setContentView adds content, so these window
    // calls come before super.onCreate and the layout.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record);
    ButterKnife.bind(this);
    // Loaded before initViews because initLyricViews and the toast check below read musicInfo.
    loadMusicInfo(getIntent());
    StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, true);
    initViews();
    initDebugLog();
    // cameraController and audioController are created in initCamera, so the preview and capture
    // calls below must come after it.
    initCamera();
    initPresenters();
    cameraController.resumePreview();
    audioController.startCapture();
    // The hint shows only for music with a URL and no wired headset. A Bluetooth headset is not
    // part of this test.
    if(musicInfo != null
        && musicInfo.hashMusicUrl()
        && !((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
      //如果没有戴耳机
      GeneralUtil.showToast("戴耳机演唱效果更好哦");
    }
    HisenseApplication.getInstance().audioFocusHelper.requestAudioFocus();

  }

  private void initPresenters() {
    // The presenter is built once. A later call, after a new song is picked, reuses it and hands
    // it the new MusicInfo.
    if(musicInfo != null && musicInfo.hashMusicUrl()){
      //不是空白视频
      if(recordPresenter == null) {
        recordPresenter = new KtvMvRecordPresenter(new IjkVideoProxyPlayer(this),
            new IjkVideoProxyPlayer(this),
            ktvLyricView,
            ktvCntDownDoudou,
            lyricCover,
            (TextView)findViewById(R.id.pause_cover),
            musicInfo, this);
      } else {
        recordPresenter.setMusicInfo(musicInfo);
      }
    }
    // Any previous headset presenter is destroyed before a new one is made, so only one is live
    // after each call.
    if (headSetPresenter != null) {
      headSetPresenter.onDestory();
    }
    headSetPresenter = new KtvHeadSetPresenter(this);
    headSetPresenter.onCreate();
    Log.w(TAG, "initPresenter end");
  }

  private void loadMusicInfo(Intent intent) {
    if (intent != null) {
      musicInfo = (MusicInfo) intent.getSerializableExtra("musicInfo");
    }
  }

  private void adjustTopMargins() {
    // Each of the four views gets the notch height added to its existing top margin. This runs
    // once, from initViews; calling it again would add the height a second time.
    if (NotchUtils.hasNotch(this)) {

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) importIv.getLayoutParams();
      params.topMargin += NotchUtils.getNotchHeight(this);
      importIv.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) closeIv.getLayoutParams();
      params.topMargin += NotchUtils.getNotchHeight(this);
      closeIv.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) switchIv.getLayoutParams();
      params.topMargin += NotchUtils.getNotchHeight(this);
      switchIv.setLayoutParams(params);

      params = (ViewGroup.MarginLayoutParams) ktvCntDownDoudou.getLayoutParams();
      params.topMargin += NotchUtils.getNotchHeight(this);
      ktvCntDownDoudou.setLayoutParams(params);
    }
  }

  private void initSoundEffects() {
    // Each IntTriple holds an icon, a label string and a number given to the adapter as is. The
    // first entry carries 0.
    IntTriple[] triple = new IntTriple[] {
        new IntTriple(R.drawable.yuansheng, R.string.sound_effect_yuansheng, 0 /* default */),
        new IntTriple(R.drawable.yinyueting, R.string.sound_effect_luyinpeng, 18), //录音棚
        new IntTriple(R.drawable.ziran, R.string.sound_effect_ziran, 10),
        new IntTriple(R.drawable.huiyin, R.string.sound_effect_juxing, 13),
        new IntTriple(R.drawable.dongting, R.string.sound_effect_dongting, 12),
        new IntTriple(R.drawable.ktv, R.string.sound_effect_ktv, 6),
        new IntTriple(R.drawable.fangjian, R.string.sound_effect_fangjian, 9),
        new IntTriple(R.drawable.liushengji, R.string.sound_effect_liushenji, 16) //留声机
    };
    audioEffectOuterCl.setOnClickListener(new RecordActivity$3(this));
    musicSeekBar.setOnSeekBarChangeListener(seekBarListener);
    soundSeekBar.setOnSeekBarChangeListener(seekBarListener);

    final SonorityAdapter adapter = new SonorityAdapter();
    adapter.setData(Arrays.asList(triple));
    sonorityRv.setAdapter(adapter);
    sonorityRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    sonorityRv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the last position gets the extra right offset, so the row ends with the wider
        // margin and the other items keep their own spacing.
        int position = parent.getChildAdapterPosition(view);
        if (position == adapter.getItemCount() - 1) {
          //last
          outRect.right = getResources().getDimensionPixelSize(R.dimen.record_sonority_margin_last);
        }
      }
    });
  }

  private void initLyricViews() {
    // Without music, or with an empty lyric path, the switcher and all lyric views are hidden. The
    // pause cover is hidden only in this branch.
    if(musicInfo == null || TextUtils.isEmpty(musicInfo.getLyricPath())){
      mSwitcherBtn.setVisibility(View.GONE);
      lyricCover.setVisibility(View.GONE);
      ktvLyricView.setVisibility(View.GONE);
      ktvCntDownDoudou.setVisibility(View.GONE);
      findViewById(R.id.pause_cover).setVisibility(View.GONE);
    } else {
      ((TextView)mSwitcherBtn.findViewById(R.id.origin)).getPaint().setFakeBoldText(true);
      ((TextView)mSwitcherBtn.findViewById(R.id.accompany)).getPaint().setFakeBoldText(true);
      // The selected state maps to media type 2 and the unselected state to 1. onPrepared uses the
      // same mapping, and the initial state comes from getSwitchType() == 2.
      mSwitcherBtn.setOnClickListener(v -> {
        mSwitcherBtn.setSelected(!mSwitcherBtn.isSelected());
        if(recordPresenter != null){
          recordPresenter.switchMediaType(mSwitcherBtn.isSelected()? 2: 1);
        }
      });
      mSwitcherBtn.setSelected(musicInfo.getSwitchType() == 2);
      mSwitcherBtn.setVisibility(View.VISIBLE);
      lyricCover.setVisibility(View.GONE);
      ktvLyricView.setVisibility(View.VISIBLE);
      ktvCntDownDoudou.setVisibility(View.VISIBLE);
    }
    if(musicInfo != null) {
      musicTv.setText(musicInfo.getName());
    }
  }

  /**
   * 录制页的ui都初始化
   */
  @SuppressLint("ClickableViewAccessibility")
  private void initViews() {
    adjustTopMargins();
    initLyricViews();

    initSoundEffects();
    /**
     * 进来默认是前置摄像头
     */
    frontCamera = true;
    // The starting ratio, read by the first clickAspectRatio call to pick the next one.
    aspectRatio = RecordAspectRatioType.ASPECT_RATIO_9v16;
    //配置显示层
    recordVsv.setDisplayLayout(DisplayLayout.FIX_WIDTH_HEIGHT);
    //字体设置
    aspectRatioTv.setTypeface(FontManager.getOswaldRegularFor(this));
    // Tapping the dimmed area behind the beauty panel hides the panel, but only while the panel is
    // visible.
    suspendCl.setOnClickListener(view -> {
      if (beautifyCl.getVisibility() == View.VISIBLE) {
        hideBeautifyPanel();
      }
    });

    //滤镜列表适配器
    filterAdapter = new RecordFilterAdapter(this, this);
    filterRv.setHasFixedSize(true);
    int filterMargin = getResources().getDimensionPixelSize(R.dimen.record_beautify_filter_margin);
    filterRv.addItemDecoration(new SpacingItemDecoration(RecyclerView.HORIZONTAL, filterMargin,
        getResources().getDimensionPixelSize(R.dimen.record_beautify_filter_last_margin), filterMargin));
    filterRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView
        .HORIZONTAL, false));
    filterRv.setAdapter(filterAdapter);
    filterNameTv.setTypeface(FontManager.getOswaldRegularFor(this));
    // Fades the filter name from alpha 1 to 0 over 500 ms. selectFilter cancels and restarts it on
    // each pick, and the end listener pins alpha at 0 when it stops.
    filterNameAnimator = ObjectAnimator.ofFloat(filterNameTv, "alpha", 1f, 0f);
    filterNameAnimator.setInterpolator(new LinearInterpolator());
    filterNameAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        filterNameTv.setAlpha(0f);
      }
    });
    filterNameAnimator.setDuration(500);

    gestureDetector = new GestureDetector(this,
        new GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onSingleTapUp(MotionEvent e) {
            // A single tap goes to the effects engine as a click, with points scaled to the
            // preview size by buildTouchPoints.
            westeros.getUiInteractionHandler()
                .onClick(buildTouchPoints(e, recordVsv.getWidth(), recordVsv.getHeight()));
            return true;
          }
        });
    //触摸事件转发给westeros和手势识别
    operateCl.setOnTouchListener((view, motionEvent) -> {
      // getAction is compared unmasked, so secondary-pointer down and up events fall to default
      // and are not forwarded.
      switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          westeros.getUiInteractionHandler()
              .onTouchBegan(buildTouchPoints(motionEvent, recordVsv.getWidth(), recordVsv.getHeight()));
          break;
        }
        case MotionEvent.ACTION_UP: {
          westeros.getUiInteractionHandler()
              .onTouchEnded(buildTouchPoints(motionEvent, recordVsv.getWidth(), recordVsv.getHeight()));
          break;
        }
        case MotionEvent.ACTION_MOVE: {
          westeros.getUiInteractionHandler()
              .onTouchMoved(buildTouchPoints(motionEvent, recordVsv.getWidth(), recordVsv.getHeight()));
          break;
        }
        default:
          break;
      }
      // Each event also goes to the gesture detector, and its return value decides whether this
      // listener consumes the event.
      return gestureDetector.onTouchEvent(motionEvent);
    });


  }

  private void initDebugLog() {
    // A failure to create the folder is only logged. The log parameters below are still set with a
    // file path inside that folder.
    File dirFile = new File("/sdcard/westeros_debug_files");
    if (!dirFile.exists()) {
      boolean mkdirRet = dirFile.mkdirs();
      if (!mkdirRet) {
        Log.e(TAG, "creating log folder failed");
      }
    }
    LogParam logParam = new LogParam();
    // Console and file logging are both on. No custom callback is set, so output goes only to
    // those two places.
    logParam.logLevel = 0;
    logParam.isConsoleEnable = true;
    logParam.isFileEnable = true;
    logParam.filePath = "/sdcard/westeros_debug_files" + "/westeros_demo.log";
    logParam.logCb = null; // custom append log cb.
    Westeros.setLogParam(logParam);
  }

  private void initCamera() {

    int captureWidth;
    int captureHeight;
    // API 22 and up capture at 720x1280, older devices at 480x640. clickAspectRatio repeats the
    // same choice when it computes output sizes.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

      captureWidth = 720;
      captureHeight =  1280;
    } else {
      captureWidth = 480;
      captureHeight = 640;

    }
    final DaenerysCaptureConfig daenerysCaptureConfig =
        DaenerysConfigBuilder.defaultCaptureConfigBuilder()
            .setCameraApiVersion(CameraApiVersion.kAndroidCameraAuto)
            .setResolutionWidth(captureWidth)
            .setResolutionHeight(captureHeight)
            .setResolutionMaxPreviewSize(1280)
            .setEnableFaceDetectAutoExposure(true).build();

    // cameraStateCallback is assigned by a field initializer, which runs before onCreate, so it is
    // non-null here.
    cameraController = CameraControllerFactory.create(getApplicationContext(),
        daenerysCaptureConfig, cameraStateCallback);

    // The audio controller takes its sample rate and channel count from the same capture config as
    // the camera.
    audioController = AudioControllerFactory.create(getApplicationContext(),
        daenerysCaptureConfig.getSampleRate(),
        daenerysCaptureConfig.getChannelCount());

    final DaenerysConfig westerosConfig = DaenerysConfigBuilder.defaultBuilder()
        .setUseHardwareEncoder(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        .setEnableAdaptiveResolution(true)
        .setLockResolutionWhileRecording(true)
        .setGlsyncTestResult(GLSyncTestResult.kGLSyncTestFailed)
        .build();
    faceDetectorContext = new FaceDetectorContext(this.getApplicationContext(),
        FaceDetectType.kFaceppFaceDetect);
    westeros =
        new Westeros(this.getApplicationContext(), westerosConfig);
    // Both westeros and daenerys share one face detector. daenerys then takes audio from the audio
    // controller, video from the camera controller, and draws the preview into recordVsv.
    westeros.setFaceDetectorContext(faceDetectorContext);
    daenerys = westeros.getDaenerys();
    daenerys.setFaceDetectorContext(faceDetectorContext);
    audioController.addSink(daenerys);
    daenerys.setCameraMediaSource(cameraController);
    daenerys.setPreviewVideoSurfaceView(recordVsv);

    // Starts a new plain thread each time it is called, separate from the Rx schedulers used in
    // confirmRecord.
    startBackgroundTask();

    // Registered only when a FaceMagicController exists: it logs effect changes and answers the
    // user info and face image requests.
    if (westeros.getFaceMagicController() != null) {
      westeros.getFaceMagicController().setFaceMagicListener(
          new FaceMagicController.FaceMagicListener() {
            @Override
            public void onEffectDescriptionUpdated(EffectDescription effectDescription) {
              Log.e(TAG, "effect = " + effectDescription);
            }

            @Override
            public double onGetMusicBeatCurrentPosition() {
              // Always reports position 0.0.
              return 0.0;
            }

            @Override
            public void onEffectHintUpdated(EffectHint effectHint) {
              Log.e(TAG, "effect hint = " + effectHint);
            }

            @Override
            public void onGetUserInfo() {
              new RecordActivity$10(RecordActivity.this).onGetUserInfo();
            }

            @Override
            public void onRequestPickFaceImage() {
              new RecordActivity$11(RecordActivity.this).onRequestPickFaceImage();
            }
          });
    }
    // The stats listeners log; the Westeros one keeps its last debug line in defaultLabel.
    daenerys.getStatsHolder().setListener(new RecordActivity$12(this));
    westeros.setStatsListener(new RecordActivity$13(this));
    audioController.setStateCallback(new RecordActivity$14(this));
  }

  private void startBackgroundTask() {
    new Thread(new RecordActivity$15(this)).start();
  }

  @Override
  public void onPause() {
    // Stops any running segment before preview and capture stop. onResume restarts preview and
    // capture but not recording, so the shoot view stays paused.
    super.onPause();
    pauseRecording();
    cameraController.stopPreview();
    audioController.stopCapture();
  }

  @Override
  public void onResume() {
    super.onResume();
    cameraController.resumePreview();
    audioController.startCapture();
  }

  @Override
  protected void onDestroy() {
    // Segment files are deleted first, while recordedMp4s still lists them, and then the pipeline
    // objects are released.
    deleteMp4Files();
    if(recordPresenter != null) {
      recordPresenter.release();
    }
    if (westeros != null) {
      westeros.dispose();
    }
    if (recordVsv != null) {
      recordVsv.release();
    }
    if (cameraController != null) {
      cameraController.dispose();
    }
    if (audioController != null) {
      audioController.dispose();
    }
    if(headSetPresenter != null) {
      headSetPresenter.onDestory();
      headSetPresenter = null;
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Request code 1 matches clickMusic. A valid result reloads the music, rebuilds the
      // presenters and redraws the lyric views.
      case 1: {
        if(resultCode == RESULT_OK ){
          if(data!= null){
            loadMusicInfo(data);
            initPresenters();
            initLyricViews();
          }
        }
        break;
      }
      default: {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  /**
   * Turns beauty and deform effects on or off together. Nothing happens when the state is
   * unchanged or no face magic controller exists; in that case the flag keeps its old value, so a
   * later call tries again.
   */
  final void showSpinnerInternal(boolean show) {
    if (beautyEnabled != show) {
      if (westeros.getFaceMagicController() == null) {
        return;
      }
      beautyEnabled = show;
      westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeBeauty, beautyEnabled);
      westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeDeform, beautyEnabled);
    }
  }

  /**
   * Same guard as showSpinnerInternal, applied to the lookup (filter) effect only.
   */
  private void setLookupEnabled(boolean show) {
    if (lookupEnabled != show) {
      if (westeros.getFaceMagicController() == null) {
        return;
      }
      lookupEnabled = show;
      westeros.getFaceMagicController().setEffectEnable(EffectType.kEffectTypeLookup, lookupEnabled);
    }
  }

  private boolean bokehEnabled = false;

  /**
   * bokehEnabled is set before the effect is loaded, so it reads true even when loading throws and
   * only the log records the failure. Disabling frees the main effect slot.
   */
  private void setBokehEnabled(boolean show) {
    if (bokehEnabled != show) {
      if (westeros.getFaceMagicController() == null) {
        return;
      }
      bokehEnabled = show;
      if (bokehEnabled) {
        try {
          if (TextUtils.isEmpty(bokehAssetDir)) {
            bokehAssetDir = AssetFileInitailizer.getBokenBuiltinPath(this);
          }
          // The resource is the bokeh asset directory, with params.txt inside it as the index
          // file.
          EffectResource bokehRes = EffectResource.newBuilder()
              .setAssetDir(bokehAssetDir)
              .setIndexFile(bokehAssetDir + "/params.txt")
              .build();
          westeros.getFaceMagicController()
              .setEffectAtSlot(bokehRes, EffectSlot.kEffectSlotMain);
        } catch (Throwable t) {
          Log.e(TAG, "setBokehEnabled failed=" + t.getMessage());
        }
      } else {
        westeros.getFaceMagicController()
            .disableEffectAtSlot(EffectSlot.kEffectSlotMain);
      }
    }
  }


  @OnClick(R.id.close_iv)
  protected void clickClose() {
    // Only the idle state closes straight away. While recording or paused, the user is asked
    // before the shot is dropped.
    if (recordShootV.getState() != SHOOT_PAUSE &&
        recordShootV.getState() != SHOOT_RECORDING) {
      finish();
    } else {
      showAbandonDialog();
    }
  }

  @OnClick(R.id.import_iv)
  protected void clickImport() {
    ImportVideoActivity.startWithMusic(this, musicInfo);
  }

  @OnClick(R.id.switch_iv)
  protected void clickSwitch() {
    // The flag is flipped first so switchCamera receives the new facing.
    frontCamera = !frontCamera;
    cameraController.switchCamera(frontCamera);
  }

  @OnClick({R.id.beautify_iv, R.id.beautify_tv})
  protected void clickBeautify() {
    // Slides the panel down from -height to 0 over 200 ms. The overlay behind it is shown too, so
    // a tap outside reaches hideBeautifyPanel.
    int height = getResources().getDimensionPixelSize(R.dimen.record_beautify_margin_top);

    suspendCl.setVisibility(View.VISIBLE);
    beautifyCl.setVisibility(View.VISIBLE);
    beautifyCl.setTranslationY(-height);
    ObjectAnimator animator = ObjectAnimator.ofFloat(beautifyCl, "translationY",
        -height, 0f);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(200);
    animator.start();
  }

  private void hideBeautifyPanel() {
    int height = getResources().getDimensionPixelSize(R.dimen.record_beautify_margin_top);

    // The reverse slide, from 0 up to -height, accelerating over 200 ms.
    ObjectAnimator animator = ObjectAnimator.ofFloat(beautifyCl, "translationY",
        0f, -height);
    animator.setInterpolator(new AccelerateInterpolator());
    animator.addListener(new RecordActivity$16(this));
    animator.setDuration(200);
    animator.start();
  }

  @OnClick(R.id.open_ears_back_tv)
  protected void clickOpenEarBack() {
    openEarsbackTv.setTextColor(getResources().getColor(R.color.white));
    closeEarsbackTv.setTextColor(getResources().getColor(R.color.white_27));
  }

  @OnClick(R.id.close_ears_back_tv)
  protected void clickCloseEarBack() {
    openEarsbackTv.setTextColor(getResources().getColor(R.color.white_27));
    closeEarsbackTv.setTextColor(getResources().getColor(R.color.white));
  }


  @OnClick(R.id.open_beautify_tv)
  protected void clickOpenBeautify() {
    showSpinnerInternal(true);
    openBeautifyTv.setTextColor(getResources().getColor(R.color.white));
    closeBeautifyTv.setTextColor(getResources().getColor(R.color.white_27));
  }

  @OnClick(R.id.close_beautify_tv)
  protected void clickCloseBeautify() {
    showSpinnerInternal(false);
    openBeautifyTv.setTextColor(getResources().getColor(R.color.white_27));
    closeBeautifyTv.setTextColor(getResources().getColor(R.color.white));
  }

  @OnClick(R.id.open_bokeh_tv)
  protected void clickOpenBokeh() {
    setBokehEnabled(true);
    openBokehTv.setTextColor(getResources().getColor(R.color.white));
    closeBokehTv.setTextColor(getResources().getColor(R.color.white_27));
  }

  @OnClick(R.id.close_bokeh_tv)
  protected void clickCloseBokeh() {
    setBokehEnabled(false);
    openBokehTv.setTextColor(getResources().getColor(R.color.white_27));
    closeBokehTv.setTextColor(getResources().getColor(R.color.white));
  }

  @OnClick({R.id.music_iv, R.id.music_tv})
  protected void clickMusic() {
    ImportMusicActivity.launchForResult(this, 1);
  }

  @OnClick(R.id.aspect_ratio_iv)
  protected void clickAspectRatio() {
    // Cycles 9v16 to 1v1 to 16v9 and back to 9v16. The default branch keeps 9v16 for any other
    // value.
    RecordAspectRatioType nextRatio = ASPECT_RATIO_9v16;
    switch (aspectRatio) {
      case ASPECT_RATIO_9v16: {
        nextRatio = ASPECT_RATIO_1v1;
        break;
      }
      case ASPECT_RATIO_1v1: {
        nextRatio = ASPECT_RATIO_16v9;
        break;
      }
      case ASPECT_RATIO_16v9: {
        nextRatio = ASPECT_RATIO_9v16;
        break;
      }
      default:
        break;
    }
    int resolutionWidth;
    int resolutionHeight;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

      resolutionWidth = 720;
      resolutionHeight = 1280;
    } else {
      resolutionWidth = 480;
      resolutionHeight = 640;

    }
    // For example, with a 720 width and a 1080 short side, 16v9 gives a height of 720*9/16 = 405
    // and a preview height of 1080*9/16 = 607. 1v1 gives 720 and 1080. 9v16 keeps 1280 and the
    // long side.
    int shortSide = AppGlobals.shortSide;
    int realPreviewHeight = AppGlobals.longSide;
    switch (nextRatio) {
      case ASPECT_RATIO_16v9: {
        resolutionHeight = resolutionWidth * 9 / 16;
        realPreviewHeight = shortSide * 9 / 16;
        break;
      }
      case ASPECT_RATIO_1v1: {
        resolutionHeight = resolutionWidth;
        realPreviewHeight = shortSide;
        break;
      }
      default: {
        break;
      }
    }
    final Size outputSize = new Size(resolutionWidth, resolutionHeight);
    final RecordAspectRatioType targetRatio = nextRatio;
    Log.w("RecordActivity@jdoe@test", "ratio=" + nextRatio + " " +
        "resolutionWidth=" + resolutionWidth + " " +
        "resolutionHeight=" + resolutionHeight);
    // Clicks on the ratio group are turned off while the mask animates, so a second tap cannot
    // start a new change mid-animation.
    aspectRatioCl.setClickable(false);
    // When the next type's ordinal is higher, the resolution change is left to the mask callback.
    // Otherwise the preview resolution is updated first and the mask animates afterwards.
    if (nextRatio.ordinal() > aspectRatio.ordinal()) {
      recordMaskV.startMaskAnimation(RecordAspectRatioAnimationMaskView.MODE_HEIGHT, realPreviewHeight, new RecordActivity$17(this, outputSize, targetRatio));
    } else {
      cameraController.updatePreviewResolution(outputSize);
      recordVsv.setDisplayLayout(DisplayLayout.FIX_WIDTH_HEIGHT);
      recordMaskV.startMaskAnimation(RecordAspectRatioAnimationMaskView.MODE_HEIGHT, realPreviewHeight, new RecordActivity$18(this, targetRatio));


    }

  }

  @OnClick(R.id.audio_effect_iv)
  protected void clickAudioEffect() {
    // The audio panel slides from 1.5 times the beauty offset, so it starts further up than the
    // beauty panel.
    float height = 1.5f * getResources().getDimensionPixelSize(R.dimen.record_beautify_margin_top);
    audioEffectOuterCl.setVisibility(View.VISIBLE);
    audioEffectInnerCl.setVisibility(View.VISIBLE);
    audioEffectInnerCl.setTranslationY(-height);
    ObjectAnimator animator = ObjectAnimator.ofFloat(audioEffectInnerCl, "translationY",
        -height, 0f);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.setDuration(200);
    animator.start();
  }


  @OnClick(R.id.record_shoot_v)
  protected void clickShoot() {
    // From idle, the count-down animation plays first instead of recording starting at once. From
    // recording the tap pauses, and from pause it resumes.
    if (recordShootV.getState() == SHOOT_IDLE) {
      countDownLav.setVisibility(View.VISIBLE);
      // One count-in listener: a second one (left from the take before a remake) would start the recorder again.
      countDownLav.removeAllAnimatorListeners();
      countDownLav.addAnimatorListener(new RecordActivity$19(this));
      countDownLav.playAnimation();
    } else if (recordShootV.getState() == SHOOT_RECORDING) {
      pauseRecording();
    } else if (recordShootV.getState() == SHOOT_PAUSE) {
      resumeRecording();
    }
  }

  final void resumeRecording() {
    // The cap is 15*60*1000 = 900000 ms. At or past it, resuming is refused with a toast.
    if(recordShootV.getTimeTs() >= 15 * 60 * 1000) {
      GeneralUtil.showToast("最长可以录制15分钟的视频~");
      return;
    }
    // The state moves to recording only when the recorder actually starts. The top controls are
    // hidden while recording runs.
    if (recordShootV.getState() == SHOOT_PAUSE) {
      boolean success = startRecording2();
      if (success) {
        recordShootV.setState(SHOOT_RECORDING);
        setRecordControlsVisible(false);
      }
    }
  }

  final void pauseRecording() {
    Log.w("RecordActivityjdoe@test", "pauseRecord");
    // The shoot view goes to pause before the recorder stops. Outside the recording state this
    // does nothing, so calling it from onPause and clickRemake is harmless.
    if (recordShootV.getState() == SHOOT_RECORDING) {
      recordShootV.setState(SHOOT_PAUSE);
      stopRecording2();
    }
  }

  private void showRemakeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitleRes(R.string.confirm_remake_this_record)
        .setNegativeButton(getString(R.string.cancel), new RecordActivity$21(this))
        .setPositiveButtonRes(R.string.ok, new RecordActivity$20(this));
    builder.create().show();
  }

  final void remake() {
    Log.w(TAG, "remake isRecoding=" + isRecording
        + " isRemake=" + isRemaking
        + " isConfirm=" + isConfirmed);
    // Ignored while a recorder start is still counted as running. Otherwise it resets the
    // presenter, empties the segment list (files stay on disk) and returns to the shoot layout.
    if (!isRecording) {
      isRemaking = false;
      if(recordPresenter != null) {
        recordPresenter.reset();
      }
      clearRecords();
      showShootLayout();
    }
  }

  @OnClick(R.id.remake_iv)
  protected void clickRemake() {
    Log.w(TAG, "clickRemake");
    // Recording is paused before the dialog so no segment keeps growing while the user decides.
    pauseRecording();
    showRemakeDialog();
  }

  @OnClick(R.id.confirm_iv)
  protected void clickConfirm() {
    // Shot time must be 10000 to 900000 ms. The view is set to idle and the recorder stopped
    // before confirmRecord, which checks the duration again.
    if (isDurationValid()) {
      showProgressDialog(true);
      recordShootV.setState(SHOOT_IDLE);
      stopRecording2();
      showShootLayout();
      isConfirmed = true;
      confirmRecord();
    }
  }

  private void showShootLayout() {
    aspectRatioCl.setVisibility(View.VISIBLE);
    audioEffectCl.setVisibility(View.GONE);
    remakeCl.setVisibility(View.GONE);
    confirmCl.setVisibility(View.GONE);
    setImportControlsVisible(true);
  }

  //开始录制
  final boolean startRecording2() {
    boolean success;
    // If a recording is already running, this returns true without a new file or a presenter call.
    if (daenerys.getMediaRecorder().getIsRecording()) {
      success = true;
    } else {
      // Paths are built from a second-resolution timestamp (yyyyMMdd_HHmmss) under the video_tmp
      // cache directory.
      final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
          .format(new Date());

      final String videoPath = CachePathUtils.getCacheDir("video_tmp")
          + "/video_"
          + timeStamp
          + ".mp4";

      // The hardware-encode flag uses the same KITKAT check as the config. Orientation comes from
      // the sensor controller's display angle.
      success = daenerys.getMediaRecorder()
          .startRecording(
              videoPath,
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT,
              1.0f,
              faceDetectorContext.getSensorController().getDisplayOrientationAngle(),
              true,
              new RecordActivity$22(this));
      // isRecording takes the synchronous return value; a failure reported later through
      // onFinished clears it.
      isRecording = success;
      if(recordPresenter != null) {
        // The presenter gets the shoot view's elapsed milliseconds at the moment the segment
        // starts.
        recordPresenter.startRecord(recordShootV.getTimeTs());
      }
    }
    return success;
  }

  final void stopRecording2() {
    // Does nothing when no recorder is running. Otherwise it stops the recorder, shows the top
    // controls again and tells the presenter to pause.
    if (daenerys.getMediaRecorder().getIsRecording()) {
      daenerys.getMediaRecorder().stopRecording(true);
      setRecordControlsVisible(true);
      if(recordPresenter != null) {
        recordPresenter.onClickToPause();
      }
    }
  }

  final void setRecordControlsVisible(boolean visible) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    switchIv.setVisibility(visibility);
    closeIv.setVisibility(visibility);
    beautifyTv.setVisibility(visibility);
    beautifyIv.setVisibility(visibility);
  }

  final void setImportControlsVisible(boolean visible) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    importTv.setVisibility(visibility);
    importIv.setVisibility(visibility);
    musicTv.setVisibility(visibility);
    musicIv.setVisibility(visibility);
  }

  /**
   * Sums the segment durations, and returns 0 for an empty list.
   */
  final long getTotalDuration() {
    long totalDuration = 0;
    for (RecordFileModel recordMp4Model : recordedMp4s) {
      totalDuration += recordMp4Model.getDuration();
    }
    return totalDuration;
  }

  private boolean isDurationValid() {
    long duration = recordShootV.getTimeTs();
    Log.w(TAG, "confirm check time 10s or 15m ms =" + duration);
    // For example, 9999 shows the "too short" toast and 900001 shows the "too long" toast. Both
    // ends, 10000 and 900000, pass.
    if (duration < 10000) {
      GeneralUtil.showToastRes(R.string.video_duration_low_tips);
    } else if (duration > 15 * 60 * 1000) {
      GeneralUtil.showToastRes(R.string.video_duration_high_tips);
    } else {
      return true;
    }
    return false;
  }

  /**
   * 确定录制的数据
   */
  final void confirmRecord() {
    Log.w(TAG, "confirm isRemake=" + isRemaking
        + " isConfirm=" + isConfirmed
        + " size=" + recordedMp4s.size());
    if (!isRecording && isDurationValid()) {
      // The work runs on the io scheduler and the result arrives on the main thread. There the
      // dialog is dismissed, the result is passed to the consumer and the page finishes. Errors go
      // to the second consumer.
      Observable.create(new RecordActivity$25(this)).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((String result) -> {
            dismissProgressDialog();
            Log.w(TAG, "confirm concatMp4 result=" + result);
            // The segments were joined and cleared (or the single one is handed on), so this
            // deletes only what is still listed.
            deleteMp4Files();
            new RecordActivity$23(this).accept(result);
            finish();
          }, new RecordActivity$24(this));

    }
  }

  final void deleteMp4Files() {
    // Deletes each listed file but leaves the list itself unchanged.
    for (RecordFileModel mp4 : recordedMp4s) {
      FileUtil2.deleteFile(mp4.getFilePath());
    }
  }

  final void clearRecords() {
    Log.w(TAG, "removeAllMp4s");
    recordedMp4s.clear();
    // The time reset is posted to the main handler, so it runs after the current message and not
    // inside the call.
    AppGlobals.getHandler().post(() -> recordShootV.setTimeTs(0));
  }

  /**
   * Camera state changes are logged; a camera that can't open closes the page.
   */
  private CameraController.StateCallback cameraStateCallback = new RecordActivity$2(this);

  private List<Point> buildTouchPoints(MotionEvent motionEvent, int width, int height) {
    List<Point> points = new ArrayList<>();
    for (int i = 0; i < motionEvent.getPointerCount(); ++i) {
      // Coordinates are divided by the view size, so a touch at x = 360 on a 720-wide view gives
      // 0.5. A zero width or height gives an infinite or NaN float.
      float x = ((float) motionEvent.getX(i)) / width;
      float y = ((float) motionEvent.getY(i)) / height;
      points.add(Point.newBuilder().setX(x).setY(y).build());
    }
    return points;
  }

  private SeekBar.OnSeekBarChangeListener seekBarListener = new RecordActivity$1(this);

  @Override
  public void selectFilter(KSLookupFilterItem item) {
    selectedLookupIndex = lookupFilterHandler.setLookupByItem(item);
    // A lookupID of -1 means "no filter", so choosing that item switches the lookup effect off.
    setLookupEnabled(item.lookupID != -1);

    selectedFilter = item;
    filterAdapter.notifyDataSetChanged();
    filterNameTv.setText(item.nickname);
    // Canceling first restarts the fade from full opacity on every pick, even during a fade.
    filterNameAnimator.cancel();
    filterNameAnimator.start();
  }

  @Override
  public boolean isSelect(KSLookupFilterItem item) {
    // Before any pick, the item with lookupID -1 is the one shown as selected.
    if (selectedFilter == null) {
      return item.lookupID == -1;
    }
    return selectedFilter.lookupID == item.lookupID;
  }

  private void showAbandonDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.confirm_abandon_this_record))
        .setNegativeButton(getString(R.string.cancel), new RecordActivity$27(this))
        .setPositiveButtonRes(R.string.ok, new RecordActivity$26(this));
    builder.create().show();
  }


  @Override
  protected void onStop() {
    super.onStop();
    dismissProgressDialog();
  }

  @Override
  public void onPrepared() {
    Log.w("RecordActivityjdoe@test", "onPrepared =" + (mSwitcherBtn.isSelected() ? 2 : 1));
    // Reapplies the hot-part flag and the switcher's media type (2 when selected, 1 otherwise)
    // once playback is ready.
    recordPresenter.switchHotPart(musicInfo.isHotPart());
    recordPresenter.switchMediaType(mSwitcherBtn.isSelected() ? 2 : 1);
  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onStartRecord() {
    // Goes through the same path as a tap, so from idle the count-down runs and from pause
    // recording resumes.
    clickShoot();
  }

  @Override
  public void onPauseRecord() {
    pauseRecording();
  }

  @Override
  public Context getContext() {
    return this;
  }

  /**
   * 插拔耳机
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HeadSetChangeEvent event) {
    Log.w("RecordActivityjdoe@test", "HeadSetChangeEvent event"
        + event.headsetState + " isRecoding=" + isRecording);
    // Ignored unless recording. The presenter handles the change when one exists; otherwise
    // recording is paused directly.
    if(isRecording) {
      if(recordPresenter != null) {
        recordPresenter.onHeadSetChange(event.headsetState);
      } else {
        pauseRecording();
      }
      showHeadsetChangeDialog(event.headsetState);
    }
  }
  /**
   * 耳机展示dialog
   */
  public void showHeadsetChangeDialog(HeadsetState headsetState) {
    Log.w("RecordActivityjdoe@test", "showHeadsetChangeDialog headsetState=" + headsetState);
    if(isRecording) {
      // Any dialog already shown is dismissed, so only one headset dialog is up at a time.
      if(headsetDialog != null) {
        headsetDialog.dismiss();
        headsetDialog = null;
      }
      // A wired or Bluetooth "on" state gets the headset-on title, and every other state gets the
      // headset-off title.
      String title = getResources().getString(
          headsetState == HeadsetState.WIRED_ON || headsetState == HeadsetState.BLUETOOTH_ON ? R.string.headset_on: R.string.headset_off);
      Log.w("RecordActivityjdoe@test", "showHeadsetChangeDialog title=" + title);
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Cancel keeps recording paused (the change paused it); OK goes on through clickShoot.
      builder.setTitle(title)
          .setNegativeButton(getString(R.string.cancel), new RecordActivity$29(this))
          .setPositiveButtonRes(R.string.ok, new RecordActivity$28(this));
      headsetDialog = builder.create();
      headsetDialog.show();
    }
  }
}
