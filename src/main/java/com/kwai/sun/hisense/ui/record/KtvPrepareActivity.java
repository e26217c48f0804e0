/*
 * Prepares a karaoke recording before the actual take. The static show, showUseBuilder and start
 * methods check storage, ongoing recording and microphone permission, then pack the music id or
 * MusicInfo, feed range, follow id, tab, mode and publish extras into an Intent for this activity.
 * On creation the music comes from the intent or saved state, and reloadMusic drives three
 * readiness conditions: resourcesReady, styleReady and the DRM licences checked by
 * isMusicDrmReady. Each of them calls onResourcesReady, which acts only once isRecordReady holds
 * and then starts looping preview music. Parsed lyrics choose the default among the hot, clip,
 * full and chains tabs, and startRecording turns the selected tab into a start and duration for
 * KtvRecordActivity.
 */
package com.kwai.sun.hisense.ui.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.selnovel.image.ImageLoader;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.ui.imp.download.ILyricDownloadListener;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoEvent;
import com.zalmevik.component.ui.imp.event.DownloadMusicInfoProgressEvent;
import com.zalmevik.component.ui.record.ktv.clip.LyricClipView;
import com.zalmevik.component.ui.record.ktv.lyric.LyricView;
import com.zalmevik.component.ui.view.WaveLoadingView;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.zalmevik.framework.common.model.sun.hisense.ui.imp.download.DownloadStatusEnum;
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.manager.splitresource.SplitResourceManager;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.zalmevik.framework.page.ui.base.fragment.NetWorkErrorFragment;
import com.caltetix.android.sticker.StickerFragment;
import com.caltetix.android.sticker.data.InitPreloadDataManager;
import com.caltetix.android.sticker.model.StickerEntity;
import com.caltetix.android.sticker.view.FixImageTextView;
import app.audio.dump.VocalAlignCalculatorRouter;
import com.kwai.editor.video_edit.model.style_template.StyleTemplateCategoryResponse;
import com.kwai.hisense.features.record.service.RecordDataService;
import com.kwai.hisense.features.record.utils.ProduceInfoManager;
import com.kwai.async.Async;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager;
import com.kwai.sun.hisense.ui.editor_mv.mv_template.VideoStyleTemplateUtil;
import com.kwai.sun.hisense.ui.imp.download.MusicDownloadManager;
import com.kwai.sun.hisense.ui.imp.download.MusicCacheUtils;
import com.kwai.sun.hisense.ui.record.event.ExitKtvRecordEvent;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.media.BeautyFragment;
import com.kwai.sun.hisense.ui.record.media.CameraFragment;
import com.kwai.sun.hisense.ui.record.media.CameraSettingsManager;
import com.kwai.sun.hisense.ui.record.media.MediaTypeSelectorFragment;
import com.kwai.sun.hisense.ui.record.media.OnBeautyStatusChangedListener;
import com.kwai.sun.hisense.ui.record.media.OnCameraStateListener;
import com.kwai.sun.hisense.ui.record.view.LyricChainsSelectView;
import com.kwai.sun.hisense.ui.record.viewmodel.KtvPrepareViewModel;
import com.kwai.sun.hisense.ui.view.seekBar.CustomVerticalSeekBar;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.devicepersonabenchmark.DPBenchmarkConfigManager;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.observers.BgmObserver;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.io.FilesKt;

import app.analytics.KanasReporter;
import app.music2.StannisUtil;
import prepare.DuetPrepareBuilder;
import app.dialog2.ValueCallback2;
import app.camera.face.CameraStateBridge;
import app.lyrics.LyricsClipper;
import com.facebook.drawee.backends.pipeline.Fresco;
import resource.ApiEnvironment;
import app.util6.CollectionUtils2;
import app.util6.ClickThrottle;
import app.util6.AppContextHolder;
import app.bridge6.FeatureFlags;
import app.bridge6.AppFeatureApi;
import app.bridge6.ContextTask;
import app.bridge6.UserProfileProvider;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import app.licence.LicenseManager;
import kotlin.Unit;
import app.fragments.FragmentTransactions;
import app.fragments.PermissionRequester;
import app.image.ImageLoadListener;
import image.ImageCompressor;
import analytics.events.RecordTrackingEvents;
import app.ktv.IxreNixView;
import ktv.room.logging.IxreNixLogger;
import app.calsavo.LyricsLoader;
import app.analytics.PageTracker;
import androidx.core.content.ContextCompat;
import app.task3.Task2;
import app.task3.EarbackSettings;
import report.ProduceReporter;
import service.ServiceLocator;
import config.StickerNetConfig;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import app.util8.ThreadUtils2;

/**
 * Handles camera open and close, beauty toggles and network-error retries from its child
 * fragments, and subscribes to download and headset events through EventBus between onCreate and
 * onDestroy.
 */
public class KtvPrepareActivity extends BaseActivity implements OnCameraStateListener,
    CameraFragment.OnCameraStateListener, OnBeautyStatusChangedListener,
    NetWorkErrorFragment.OnRetryListener {

  /**
   * Intent keys and values shared with callers; the tab values are matched in loadLyrics and
   * resolveDefaultTab, and DEFAULT_TAB_HOT, DEFAULT_TAB_SELECT and DEFAULT_TAB_ALL also label the
   * preview ranges handed to the view model.
   */
  public static final String EXTRA_FEED_BEGIN = "extra_feed_begin";
  public static final String EXTRA_FEED_END = "extra_feed_end";
  public static final String EXTRA_DEFAULT_TAB = "extra_default_tab";
  public static final String EXTRA_DEFAULT_MODE = "extra_default_mode";
  public static final String DEFAULT_TAB_HOT = "hot";
  public static final String DEFAULT_TAB_SELECT = "select";
  public static final String DEFAULT_TAB_ALL = "all";
  public static final String DEFAULT_TAB_SOLITAIRE = "solitaire";

  public static final String DEFAULT_MODE_AUDIO = "audio";
  public static final String DEFAULT_MODE_VIDEO = "video";

  /**
   * View references looked up in initView; every method that touches them assumes initView has
   * already run in onCreate.
   */
  public KwaiLottieAnimationView recordLottieView;
  public View exposureControlView;
  public CustomVerticalSeekBar exposureSeekBar;
  public FixImageTextView stickerButton;
  public FrameLayout beautyContainer;
  public ImageView switchCameraView;
  public View closeTipView;
  public TextView headsetTipText;
  public View tipView;
  public TextView uploaderText;
  public WaveLoadingView recordButton;
  public TextView chainsRadio;
  public TextView fullRadio;
  public TextView clipRadio;
  public TextView hotRadio;
  public View chainsTipView;
  public TextView resetClipText;
  public LyricChainsSelectView lyricChainsView;
  public LyricView lyricView;
  public LyricClipView lyricClipView;
  public TextView singerText;
  public View tuneTagView;
  public TextView titleText;
  public ViewGroup groupTypeView;
  public View musicView;
  public View playingLottieView;
  public View playView;
  public TextView durationText;

  /**
   * Taken from musicInfo when it carries an id, otherwise from the "musicId" extra; the value "0"
   * means the id is not known yet and is replaced in onMusicInfoLoaded.
   */
  public String musicId;
  /**
   * Chosen once in initView and passed on to the recording page so both pages share the same
   * background.
   */
  public int backgroundRes;
  public String produceTaskId;

  /**
   * Stays null until loadLyrics parses a non-empty file; the record button, the tab clicks and the
   * type group all wait on it.
   */
  public Lyrics lyrics;
  /**
   * Built by clipping the lyrics to chainSeqEnd the first time the chains tab is selected, then
   * reused for later selections.
   */
  public Lyrics chainsLyrics;
  public MusicInfo musicInfo;
  public boolean beautyEnabled;
  /**
   * Engine session created in onCreate; onDestroy tears the engine down only while StannisUtil
   * reports that this session is still the current one, so a newer page's engine is left alone.
   */
  public Task2 recordSession;
  public CameraFragment cameraFragment;
  public MediaTypeSelectorFragment mediaTypeFragment;
  public Stannis stannis;
  /**
   * The three volatile flags can be written from callbacks; musicInfoIntegrity turns true only
   * once full music details are fetched or restored, and startBgm refuses to play before that.
   */
  public volatile boolean resourcesReady = false;
  public volatile boolean musicInfoIntegrity = false;
  public volatile boolean styleReady = false;
  /**
   * bgmStarted means startBgm has loaded the tracks; bgmPlaying tracks the pause/resume state
   * shown by the play and playing views.
   */
  public boolean bgmPlaying = false;
  public boolean bgmStarted;
  /**
   * Semitone shift applied on every resumeBgm; loaded from ProduceInfoManager in onResourcesReady
   * and replaced by the value returned from the recording page.
   */
  public int bgmPitch = 0;
  public boolean autoStart = false;
  public KtvPrepareViewModel viewModel;

  /**
   * Storage is checked here and again in the overload it calls, so a tight-storage case can run
   * its toast and report twice.
   */
  public static void show(final Context context, final MusicInfo musicInfo, final long feedBegin,
      final long feedEnd, final String produceTaskId) {
    if (!checkStorageAvailable(context)) {
      return;
    }
    show(context, musicInfo, feedBegin, feedEnd, null, produceTaskId);
  }

  /** Sings a feed item's song (the whole song, by its id) following that item, with no produce task yet. */
  public static void show(final Context context,
      final com.kwai.hisense.framework.model.music.MusicInfo musicInfo, final String followId) {
    // Goes through the string-id overload with a zero feed range, so that overload's storage check
    // applies; tab, mode and produce task id remain null.
    show(context, musicInfo.getId(), 0, 0, followId, null, null, null);
  }

  public static void show(final Context context, final MusicInfo musicInfo, final long feedBegin,
      final long feedEnd, final String followId, final String produceTaskId) {
    // Null music info ends the call quietly; a running export only shows a toast and never opens
    // the page.
    if (musicInfo == null) {
      return;
    }

    ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
    if (serviceLocator.get(AppFeatureApi.class).isRecording()) {
      ToastUtil.showToast(R.string.stop_produce_when_exporting); // 提示导出中停止
      return;
    }

    // runIfNeeded receives the start as a callback; when it returns true the activity is started
    // right here instead.
    if (serviceLocator.get(ContextTask.class)
        .runIfNeeded(context, () -> {
          startActivityWithMusicInfo(context, musicInfo, feedBegin, feedEnd, followId,
              produceTaskId);
          return null;
        })) {
      startActivityWithMusicInfo(context, musicInfo, feedBegin, feedEnd, followId, produceTaskId);
    }
  }

  public static void show(
      final Context context, final String musicId, final long feedBegin, final long feedEnd,
      final String followId, final String selectTab, final String selectMode,
      final String produceTaskId
  ) {
    // An empty id ends the call before any storage dialog; otherwise the fourteen-argument
    // overload runs with no activity, topic, style, description, extra info or source.
    if (TextUtils.isEmpty(musicId)) {
      return;
    }
    // 存储检查
    if (!checkStorageAvailable(context)) {
      return;
    }
    show(context, musicId, feedBegin, feedEnd, followId, selectTab, selectMode, produceTaskId,
        null, 0L, 0, null, null, null);
  }

  /**
   * Returns false only for low storage, after showing a blocking dialog and reporting error_code
   * 1. Tight storage reports error_code 2, shows a toast and still returns true, so the page opens
   * anyway. In both cases the free size in megabytes goes into the report.
   */
  public static boolean checkStorageAvailable(Context context) {
    if (MusicCacheUtils.isStorageLow()) {
      new AlertDialog.Builder(context).setTitle("警告⚠️")
          .setMessage("存储空间严重不足无法继续录制，请您清理内存")
          .setPositiveButton("我知道了", KtvPrepareActivity::onStorageDialogConfirm).create().show();
      HashMap<String, String> map = new HashMap<>();
      map.put("error_code", "1");
      map.put("sd_card_size", String.valueOf(MusicCacheUtils.getSdcardSizeMb()));
      KanasReporter.reportCustomStatWithMap("KTV_START_RECORD_FAIL", map, false);
      return false;
    }
    if (MusicCacheUtils.isStorageTight()) {
      ToastUtil.showToast("存储空间不足，请您清理内存");
      HashMap<String, String> map = new HashMap<>();
      map.put("error_code", "2");
      map.put("sd_card_size", String.valueOf(MusicCacheUtils.getSdcardSizeMb()));
      KanasReporter.reportCustomStatWithMap("KTV_START_RECORD_FAIL", map, false);
      // Runs prepareRecordEnvironment on the single-thread scheduler and delivers its result on
      // the main thread to empty handlers; the caller does not wait for it.
      Observable.<Boolean>create(emitter -> prepareRecordEnvironment(emitter))
          .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(KtvPrepareActivity::onStorageCheckSuccess,
              KtvPrepareActivity::onStorageCheckError);
    }
    return true;
  }

  /**
   * Unlike the shorter overloads, this one does no storage check; it only guards against an empty
   * id and defers to startActivityWithMusicId through the same runIfNeeded pattern as the
   * MusicInfo path.
   */
  public static void show(
      final Context context, final String musicId, final long feedBegin, final long feedEnd,
      final String followId, final String selectTab, final String selectMode,
      final String produceTaskId, final String activityId, long topicId, int styleId,
      final String publishDesc, final String extraInfo, final String from
  ) {
    if (TextUtils.isEmpty(musicId)) {
      return;
    }

    if (ServiceLocator.INSTANCE.get(ContextTask.class).runIfNeeded(context, () -> {
      startActivityWithMusicId(context, musicId, feedBegin, feedEnd, followId, selectTab,
          selectMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from);
      return null;
    })) {
      startActivityWithMusicId(context, musicId, feedBegin, feedEnd, followId, selectTab,
          selectMode, produceTaskId, activityId, topicId, styleId, publishDesc, extraInfo, from);
    }
  }

  /**
   * Builds the same extras as startActivityWithMusicId, but from a builder, and reports the
   * outcome through callback: TRUE before starting when the permission is already held, FALSE when
   * the dialog is dismissed, and the grant result otherwise. The builder's context must be a
   * BaseActivity whenever the permission dialog is needed.
   */
  public static void showUseBuilder(DuetPrepareBuilder params, @Nullable ValueCallback2<Boolean> callback) {
    if (TextUtils.isEmpty(params.getMusicId())) {
      return;
    }
    final Intent intent = new Intent(params.getContext(), KtvPrepareActivity.class);
    intent.putExtra("musicId", params.getMusicId());
    intent.putExtra("produceTaskId", params.getProduceTaskId());
    intent.putExtra(EXTRA_FEED_BEGIN, params.getFeedBegin());
    intent.putExtra(EXTRA_FEED_END, params.getFeedEnd());
    if (!TextUtils.isEmpty(params.getKsMusicId())) {
      intent.putExtra("ksMusicId", params.getKsMusicId());
    }
    if (!TextUtils.isEmpty(params.getFollowId())) {
      intent.putExtra("follow_id", params.getFollowId());
    }
    if (!TextUtils.isEmpty(params.getDefaultTab())) {
      intent.putExtra(EXTRA_DEFAULT_TAB, params.getDefaultTab());
    }
    if (!TextUtils.isEmpty(params.getDefaultMode())) {
      intent.putExtra(EXTRA_DEFAULT_MODE, params.getDefaultMode());
    }
    if (!TextUtils.isEmpty(params.getActivityId())) {
      intent.putExtra("extra_activity_id", params.getActivityId());
    }
    // Topic and style ids are added only when positive, because the receiving side reads them with
    // a default of 0 (style) or -1 and 0 (topic) and treats those as absent.
    long topicId = params.getTopicId();
    if (topicId > 0L) {
      intent.putExtra("extra_topic_id", topicId);
    }
    int styleId = params.getStyleId();
    if (styleId > 0) {
      intent.putExtra("extra_style_id", styleId);
    }
    if (!TextUtils.isEmpty(params.getPublishDesc())) {
      intent.putExtra("extra_publish_desc", params.getPublishDesc());
    }
    if (!TextUtils.isEmpty(params.getExtraInfo())) {
      intent.putExtra("extra_extra_info", params.getExtraInfo());
    }
    if (!TextUtils.isEmpty(params.getFrom())) {
      intent.putExtra("from", params.getFrom());
    }
    if (hasRecordAudioPermission(params.getContext())) {
      if (callback != null) {
        callback.accept(Boolean.TRUE);
      }
      params.getContext().startActivity(intent);
    } else {
      // The first lambda covers a dismissed dialog and the second covers a grant decision; the
      // activity starts only on a grant.
      PermissionRequester.INSTANCE.showPermissionDialogChecked(
          new String[]{Manifest.permission.RECORD_AUDIO}, ((BaseActivity) params.getContext()),
          "权限申请", "", false,
          () -> {
            if (callback != null) {
              callback.accept(Boolean.FALSE);
            }
            return Unit.INSTANCE;
          },
          (granted) -> {
            if (callback != null) {
              callback.accept(granted);
            }
            if (granted) {
              params.getContext().startActivity(intent);
            }
            return Unit.INSTANCE;
          }
      );
    }
  }

  /**
   * Only the id, task id and feed range are always written; each optional string goes in only when
   * non-empty, so later getStringExtra calls return null for it. Without microphone permission the
   * start waits for the dialog, which requires context to be a BaseActivity.
   */
  public static void startActivityWithMusicId(
      final Context context, final String musicId, final long feedBegin, final long feedEnd,
      final String followId, final String selectTab, final String selectMode,
      final String produceTaskId, final String activityId, long topicId, int styleId,
      final String publishDesc, final String extraInfo, final String from
  ) {
    final Intent intent = new Intent(context, KtvPrepareActivity.class);
    intent.putExtra("musicId", musicId);
    intent.putExtra("produceTaskId", produceTaskId);
    intent.putExtra(EXTRA_FEED_BEGIN, feedBegin);
    intent.putExtra(EXTRA_FEED_END, feedEnd);
    if (!TextUtils.isEmpty(followId)) {
      intent.putExtra("follow_id", followId);
    }

    if (!TextUtils.isEmpty(selectTab)) {
      intent.putExtra(EXTRA_DEFAULT_TAB, selectTab);
    }
    if (!TextUtils.isEmpty(selectMode)) {
      intent.putExtra(EXTRA_DEFAULT_MODE, selectMode);
    }

    if (!TextUtils.isEmpty(activityId)) {
      intent.putExtra("extra_activity_id", activityId);
    }

    if (topicId > 0) {
      intent.putExtra("extra_topic_id", topicId);
    }

    if (styleId > 0) {
      intent.putExtra("extra_style_id", styleId);
    }

    if (!TextUtils.isEmpty(publishDesc)) {
      intent.putExtra("extra_publish_desc", publishDesc);
    }

    if (!TextUtils.isEmpty(extraInfo)) {
      intent.putExtra("extra_extra_info", extraInfo);
    }

    if (!TextUtils.isEmpty(from)) {
      intent.putExtra("from", from);
    }

    if (hasRecordAudioPermission(context)) {
      context.startActivity(intent);
    } else {
      PermissionRequester.INSTANCE.showPermissionDialog(
          new String[]{Manifest.permission.RECORD_AUDIO}, ((BaseActivity) context),
          (c) -> startActivityIfGranted(context, intent, c)
      );
    }
  }

  /**
   * CLEAR_TOP brings an existing instance to the front, and onNewIntent then sees extra_re_record
   * and keeps the current music and state instead of reloading.
   */
  public static void reRecord(Context context) {
    final Intent intent = new Intent(context, KtvPrepareActivity.class);
    intent.putExtra("extra_re_record", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Only RECORD_AUDIO is required before the page opens; camera use is handled later by the camera
   * fragment.
   */
  public static boolean hasRecordAudioPermission(final Context context) {
    return ContextCompat.checkSelfPermission(context,
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Low-end devices get a flat colour. Other devices get one of five drawables picked by the
   * current millisecond modulo 5, which depends only on the last digit: a time ending in 7 gives 7
   * % 5 = 2 and record_bg_3.
   */
  public final int getBackgroundResource() {
    if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      return R.color.bg_record_page_low_device;
    }

    int[] backgroundIds = {
        R.drawable.record_bg_1,
        R.drawable.record_bg_2,
        R.drawable.record_bg_3,
        R.drawable.record_bg_4,
        R.drawable.record_bg_5
    };

    long currentTime = System.currentTimeMillis();
    return backgroundIds[(int) (currentTime % backgroundIds.length)];
  }

  /**
   * Reads the page's inputs. onCreate checks musicId right after super.onCreate, so this must have
   * run by then; onNewIntent also calls it with a null bundle to switch songs.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    Intent intent = getIntent();
    produceTaskId = intent.getStringExtra("produceTaskId");
    musicInfoIntegrity = false;
    if (savedInstanceState != null) {
      // Restored music info is used only when it had been fully fetched; otherwise the intent's
      // copy is taken and resourcesReady is cleared so the download path sets it again.
      musicInfoIntegrity = savedInstanceState.getBoolean("MusicInfoIntegrity", false);
      if (musicInfoIntegrity) {
        musicInfo = (MusicInfo) Parcels.unwrap(savedInstanceState.getParcelable("musicInfo"));
      }
    }
    if (!musicInfoIntegrity) {
      musicInfo = (MusicInfo) intent.getSerializableExtra("musicInfo");
      resourcesReady = false;
    }

    // The intent's style id wins; if it is 0, the id from AppFeatureApi is parsed and written back
    // into the intent, because startRecording later reads the style from the intent.
    int styleId = intent.getIntExtra("extra_style_id", 0);
    String styleIdString = ServiceLocator.INSTANCE
        .get(AppFeatureApi.class).getStyleId();
    if (styleId == 0 && !TextUtils.isEmpty(styleIdString)) {
      try {
        styleId = Integer.parseInt(styleIdString);
        intent.putExtra("extra_style_id", styleId);
      } catch (NumberFormatException e) {
        throw new RuntimeException(e);
      }
    }
    // Style 0 needs no template. A non-zero style counts as ready only if it appears in the cached
    // category response; otherwise loadStyleTemplates fetches it later and sets the flag.
    if (styleId == 0) {
      styleReady = true;
    } else {
      StyleTemplateCategoryResponse styleTemplates = VideoStyleTemplateUtil.INSTANCE
          .getCachedCategoryResponse();
      if (styleTemplates != null && styleTemplates.categories != null) {
        for (StyleTemplateCategoryResponse.Category item : styleTemplates.categories) {
          if (item.resources != null) {
            for (VideoStyleTemplate templates : item.resources) {
              if (templates.styleId == styleId) {
                styleReady = true;
                break;
              }
            }
            if (styleReady) {
              break;
            }
          }
        }
      }
    }


    if (musicInfo != null && !TextUtils.isEmpty(musicInfo.getId())) {
      musicId = musicInfo.getId();
    } else {
      musicId = intent.getStringExtra("musicId");
    }
    // Runs when onNewIntent reloads while preview music is loaded: playback stops and its stutter
    // rate is measured. With a scale of 5 the limit is 5 / 1000 = 0.005 blocks per millisecond, so
    // 400 blocks over 60000 ms (0.0067) sets opensl_blocked. Sessions of 10 seconds or less never
    // set it.
    if (bgmStarted) {
      bgmStarted = false;
      pauseBgm();
      int blockTimes = Stannis.getInstance().getPlayBlockTimes();
      int playedTimes = Stannis.getInstance().getPlayedTimeByMs();
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast(
            "blockTimes:" + blockTimes
                + " playedTimes:" + playedTimes);
      }
      float maxBlockTimes = ServiceLocator.INSTANCE.get(FeatureFlags.class).getScale();
      if (playedTimes > 10 * 1000 && (float) blockTimes / (float) playedTimes
          > maxBlockTimes / 1000F) {
        WhaleSharePreference.getInstance().putBoolean("opensl_blocked", true);
      }
      Map<String, String> map1 = new HashMap<>();
      map1.put("scene", "ktv_prepare");
      map1.put("block_times", String.valueOf(blockTimes));
      map1.put("player_times", String.valueOf(playedTimes));
      map1.put("pitch", String.valueOf(bgmPitch));
      map1.put("max_block_times", String.valueOf(maxBlockTimes));
      map1.put("is_opensl", ServiceLocator.INSTANCE.get(FeatureFlags.class).isShared() ? "1"
              : "0");
      KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", map1, false);
      stannis.stopBgm();

    }
  }

  /**
   * Saves music info only together with the integrity flag, matching the check in initData, so a
   * partially loaded copy is never restored.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("MusicInfoIntegrity", musicInfoIntegrity);
    if (musicInfoIntegrity) {
      outState.putParcelable("musicInfo", Parcels.wrap(musicInfo));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // These preloads and the recording flag run before super.onCreate; resource preloading is
    // skipped on recreation from saved state.
    IxreNixLogger.INSTANCE.markPrepareSession();
    DPBenchmarkConfigManager.getInstance().stop();
    ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(true);
    SplitResourceManager.Companion.getInstance().preload();
    if (savedInstanceState == null) {
      ServiceLocator.INSTANCE.get(AppFeatureApi.class).preloadResources();
    }
    super.onCreate(savedInstanceState);
    // A missing music id is reported and the page finishes before EventBus registration, which is
    // why onDestroy returns early on the same condition.
    if (TextUtils.isEmpty(musicId)) {
      IxreNixLogger.INSTANCE
          .reportOfflineRecordError("PREPARE_MUSIC_ID_NULL", "", buildTrackParams());
      finish();
      return;
    }
    setContentView(R.layout.activity_ktv_prepare);
    // The view model is prepared before initView because initView reads isClipSingle for its
    // layout.
    viewModel = new ViewModelProvider(this).get(KtvPrepareViewModel.class);
    viewModel.prepareData(getIntent());
    viewModel.mMusicInfo = musicInfo;
    // Any previous engine is cleared before a fresh session is created, and that session is stored
    // for the ownership check in onDestroy.
    StannisUtil.clearStannis();
    VocalAlignCalculatorRouter.Companion.getInstance().setRecordScene("record ktv");
    recordSession = StannisUtil.initStannis(0, 2);
    stannis = Stannis.getInstance();
    ButterKnife.bind(this);
    // Registration happens before reloadMusic, because the download success event can be posted as
    // soon as the download is requested.
    EventBus.getDefault().register(this);
    ImmersionBar.with(this)
        .transparentStatusBar()
        .statusBarDarkFont(false)
        .init();
    initView();
    observeShowClipView();
    reloadMusic();
    PageTracker.INSTANCE.trackPage(this.getClass().getSimpleName(), null);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent.getBooleanExtra("extra_re_record", false)) {
      return;
    }
    setIntent(intent);
    initData(null);
    reloadMusic();
  }

  /**
   * Shows title and singer at once when music info is already known, then reports the change and
   * starts lyric, detail and template loading.
   */
  public final void reloadMusic() {
    if (musicInfo != null) {
      bindMusicInfoViews();
    }

    ProduceReporter.INSTANCE.reportMusicChange(musicId);
    refreshMusicData();
  }

  /**
   * Holds the activity weakly so a slow lyric download does not keep a closed page alive, and
   * ignores results once the page is finishing.
   */
  public static class LyricDownloadListener implements ILyricDownloadListener {
    public WeakReference<KtvPrepareActivity> activityRef;

    public LyricDownloadListener(KtvPrepareActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSucceed() {
      KtvPrepareActivity context = activityRef.get();
      if (context != null && !context.isFinishing()) {
        context.loadLyrics();
      }
    }

    @Override
    public void onFailed(String musicId, String error) {
      KtvPrepareActivity context = activityRef.get();
      if (context != null && !context.isFinishing()) {
        IxreNixLogger.INSTANCE.reportOfflineRecordError(
                "PREPARE_LYRIC_FAILED",
                "歌词加载失败：" + error,
                context.buildTrackParams());
        // The false argument is forwarded to cancelDownload; the error fragment is shown either
        // way.
        context.updateNetErrorVisible(false);
      }
    }
  }

  /**
   * True only when every required DRM licence is cached, the music files are downloaded and the
   * style template is known; the tab views and onResourcesReady both gate on it.
   */
  public final boolean isRecordReady() {
    return isMusicDrmReady() && resourcesReady && styleReady;
  }

  public boolean useImmersiveStatusBar() {
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    ServiceLocator.INSTANCE.get(AppFeatureApi.class).onAccountChanged();
    stannis.startRecordDevice();
    stannis.updateBgmIndex(0, 0);
    if (EarbackSettings.isPlayingBgmWhenPreparing() && bgmStarted) {
      resumeBgm();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    pauseBgm();
    stannis.stopRecordDevice();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (isFinishing()) {
      ServiceLocator.INSTANCE.get(AppFeatureApi.class).clearUploadQueue();
    }
    if (TextUtils.isEmpty(musicId)) {
      return;
    }
    EventBus.getDefault().unregister(this);
    if (isFinishing() && !StannisUtil.isInstanceChanged(recordSession)) {
      AsrRouter.INSTANCE.destroy();
      int blockTimes = Stannis.getInstance().getPlayBlockTimes();
      int playedTimes = Stannis.getInstance().getPlayedTimeByMs();
      if (AppContextHolder.isDebuggable()) {
        ToastUtil.showToast(
            "blockTimes:" + blockTimes
                + " playedTimes:" + playedTimes);
      }
      float maxBlockTimes = ServiceLocator.INSTANCE.get(FeatureFlags.class).getScale();
      if (playedTimes > 10 * 1000 && (float) blockTimes / (float) playedTimes
          > maxBlockTimes / 1000F) {
        WhaleSharePreference.getInstance().putBoolean("opensl_blocked", true);
      }
      StannisUtil.clearStannis();
      Map<String, String> map = new HashMap<>();
      map.put("scene", "ktv_prepare");
      map.put("block_times", String.valueOf(blockTimes));
      map.put("player_times", String.valueOf(playedTimes));
      map.put("pitch", String.valueOf(bgmPitch));
      map.put("max_block_times", String.valueOf(maxBlockTimes));
      map.put("is_opensl", ServiceLocator.INSTANCE.get(FeatureFlags.class).isShared() ? "1"
          : "0");
      KanasReporter.reportCustomStatWithMap("PLAY_BGM_BLOCK", map, false);
    }
    // The download for this song is cancelled whenever the page is destroyed, including on
    // configuration changes.
    MusicDownloadManager.getInstance().cancelDownload(musicInfo, true);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStatusChanged(DownloadMusicInfoEvent event) {
    if (event == null || event.data == null || musicInfo == null || !((MusicInfo) event.data)
        .getId().equals(musicInfo.getId())) {
      return;
    }
    if (DownloadStatusEnum.isFailed(event.downloadStatus)) {
      RecordTrackingEvents.reportOfflineSongDownload("fail", event.duration,
          event.reason, event.url, musicId, produceTaskId);
      // 网络异常弹框
      updateNetErrorVisible(false);
      return;
    } else if (DownloadStatusEnum.isSuccess(event.downloadStatus)) {
      if (!event.notReallyStart) {
        RecordTrackingEvents.reportOfflineSongDownload("success", event.duration, "",
            "", musicId, produceTaskId);
      }

      resourcesReady = true;
      onResourcesReady();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProgressChanged(DownloadMusicInfoProgressEvent event) {
    if (event == null || event.data == null || musicInfo == null || !((MusicInfo) event.data)
        .getId().equals(musicInfo.getId())) {
      return;
    }

    float progress = MusicDownloadManager.getInstance().getTotalDownloadPercent((MusicInfo) event.data);
    onDownloadProgress(progress);
  }

  /**
   * Looks up views, wires click handlers and applies the layout variants for clip-single mode. It
   * must run after setContentView and after the view model is created.
   */
  public final void initView() {
    resetClipText = findViewById(R.id.tv_reset_clip_state);
    durationText = findViewById(R.id.tv_duration);
    playView = findViewById(R.id.iv_play);
    playingLottieView = findViewById(R.id.lottie_playing);
    musicView = findViewById(R.id.vw_music);
    groupTypeView = findViewById(R.id.group_type);
    recordLottieView = findViewById(R.id.record_lottie);
    exposureControlView = findViewById(R.id.exposure_control_view);
    exposureSeekBar = findViewById(R.id.exposure_seek_bar);
    stickerButton = findViewById(R.id.sticker_btn);
    beautyContainer = findViewById(R.id.beauty_container);
    switchCameraView = findViewById(R.id.switch_iv);
    closeTipView = findViewById(R.id.iv_close_tip);
    headsetTipText = findViewById(R.id.tv_headset_tip);
    tipView = findViewById(R.id.vw_tip);
    uploaderText = findViewById(R.id.tv_uploader);
    recordButton = findViewById(R.id.btn_record);
    chainsRadio = findViewById(R.id.rb_chains);
    fullRadio = findViewById(R.id.rb_full);
    clipRadio = findViewById(R.id.rb_clip);
    hotRadio = findViewById(R.id.rb_hot);
    chainsTipView = findViewById(R.id.tv_chains_tip);
    lyricChainsView = findViewById(R.id.ktv_lyric_chains_view);
    lyricView = findViewById(R.id.lyric_view);
    lyricClipView = findViewById(R.id.ktv_lyric_clip_view);
    singerText = findViewById(R.id.tv_singer);
    tuneTagView = findViewById(R.id.iv_tag_tune);
    titleText = findViewById(R.id.tv_title);

    // The back button is pushed below the status bar because the page draws under a transparent
    // status bar.
    View backView = findViewById(R.id.iv_back);
    ((ViewGroup.MarginLayoutParams) backView.getLayoutParams()).topMargin +=
        DisplayUtils.getStatusBarHeight();
    backView.requestLayout();
    backView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    findViewById(R.id.switch_iv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchCamera();
      }
    });
    backgroundRes = getBackgroundResource();
    ((ViewGroup) findViewById(R.id.container)).setBackgroundResource(backgroundRes);
    setRecordProgress(0);
    // Recording cannot start before lyrics are parsed; tab offsets and the chains end time all
    // depend on them.
    recordLottieView.setOnClickListener((v) -> {
      if (lyrics == null) {
        ToastUtil.showToast("请等待歌词下载完成");
        return;
      }

      startRecording();
    });

    bindExposureClick();
    initExposureSeekBar();
    addMediaTypeFragment();
    initStickerButton();
    // 屏幕高宽比不小于 2 时显示 8 行
    lyricChainsView.setLineCount(
        (float) DisplayUtils.getScreenHeight() / DisplayUtils.getScreenWidth() >= 2.0F ? 8 : 6);
    // Tapping the music bar does nothing until startBgm has run; afterwards it toggles playback
    // and stores the new state as the user's preference for later visits.
    musicView.setOnClickListener(v -> {
      if (bgmStarted) {
        if (bgmPlaying) {
          pauseBgm();
        } else {
          resumeBgm();
        }
        EarbackSettings.setPlayingBgmWhenPreparing(bgmPlaying);
      }
    });

    lyricClipView.setOnClipFinishListener(new LyricClipView.OnClipSelectListener() {
      @Override
      public void onClipFinish(int lyricType, long selectStartTime, long selectEndTime,
          long selectVocalStartTime, int selectStartIndex, int selectEndIndex) {
        onClipRangeChanged(lyricType, selectStartTime, selectEndTime, selectVocalStartTime);
      }

      @Override
      public void onClipOutOfRange() {
      }

      @Override
      public void onScrollFinish(int startIndex, int endIndex) {
      }
    });
    // In clip-single mode the hot tab is hidden, since that mode's clip tab covers the hot
    // segment, and the clip and lyric views get fixed margins.
    hotRadio.setVisibility(viewModel.isClipSingle ? View.GONE : View.VISIBLE);
    resetClipText.setOnClickListener(this::onResetClipClick);
    if (viewModel.isClipSingle) {
      ((ViewGroup.MarginLayoutParams) lyricClipView.getLayoutParams()).bottomMargin = DisplayUtils
          .dp2px(46);
      ((ViewGroup.MarginLayoutParams) lyricClipView.getLayoutParams()).topMargin = DisplayUtils
          .dp2px(56);
      ((ViewGroup.MarginLayoutParams) lyricView.getLayoutParams()).bottomMargin = DisplayUtils
          .dp2px(44);
      clipRadio.setText("片段");
    }
  }

  /**
   * Clears the progress shown, then fetches lyrics and music details. Template loading and the
   * prepare report wait until onMusicInfoLoaded when the id is still "0".
   */
  public final void refreshMusicData() {
    resetRecordProgress();
    tryDownloadLyrics();
    if (musicInfoIntegrity) {
      onMusicInfoReady();
    } else {
      fetchMusicInfo();
    }
    if (!TextUtils.equals("0", musicId)) {
      loadStyleTemplates();
      ProduceReporter.INSTANCE.reportPrepare(musicId, produceTaskId,
          getIntent().getStringExtra("extra_activity_id"),
          getIntent().getLongExtra("extra_topic_id", -1));
    }
  }

  public final void tryDownloadLyrics() {
    // Does nothing until music info exists and lyrics are missing. When startLyricDownload returns
    // false, no listener callback is awaited and the file on disk is parsed at once.
    if (musicInfo != null && lyrics == null) {
      if (!MusicDownloadManager.getInstance()
          .startLyricDownload(musicInfo, new LyricDownloadListener(this))) {
        loadLyrics();
      }
    }
  }

  /**
   * Type 2 previews from the vocal start rather than the selection start. Either way the player
   * seeks 500 ms early, clamped at zero: a start of 12000 ms seeks to 11500, a start of 300 ms to
   * 0.
   */
  private void onClipRangeChanged(int type, long selectStartTime, long selectEndTime,
      long selectVocalStartTime) {
    if (type == 2) {
      stannis.seekBgm(Math.max((int) (selectVocalStartTime) - 500, 0));
    } else {
      stannis.seekBgm(Math.max((int) (selectStartTime) - 500, 0));
    }
    viewModel.resetPreviewRange(DEFAULT_TAB_SELECT, selectStartTime, selectEndTime);
    // The duration label changes only once everything is ready, since before that the music bar is
    // hidden.
    if (isRecordReady()) {
      durationText
          .setText(formatDuration((int) (viewModel.mClipEndTime - viewModel.mClipStartTime)));
    }
  }

  public final void bindExposureClick() {
    exposureControlView.setOnClickListener((this::onExposureControlClick));
  }

  /**
   * The exposure button toggles between the seek bar and the lyric views, and
   * updateLyricViewsVisibility hides the bar again.
   */
  private void onExposureControlClick(View source) {
    if (exposureSeekBar.getVisibility() == View.VISIBLE) {
      updateLyricViewsVisibility();
    } else {
      showExposureControl();
    }
  }

  /**
   * Lyrics, the music bar, the clip view and the tab group are hidden so the vertical seek bar has
   * the screen to itself.
   */
  public final void showExposureControl() {
    RecordTrackingEvents.showLightBar();
    lyricView.setVisibility(View.INVISIBLE);
    musicView.setVisibility(View.INVISIBLE);
    if (lyricClipView.getVisibility() == View.VISIBLE) {
      lyricClipView.setVisibility(View.GONE);
    }
    groupTypeView.setVisibility(View.INVISIBLE);
    exposureSeekBar.setVisibility(View.VISIBLE);
    if (viewModel.isClipSingle) {
      resetClipText.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Restores the views for whichever tab is selected; the music bar returns only when playback can
   * start, and the tab group only after lyrics exist.
   */
  public final void updateLyricViewsVisibility() {
    exposureSeekBar.setVisibility(View.INVISIBLE);

    if (clipRadio.isSelected()) {
      if (!viewModel.isClipSingle) {
        lyricClipView.setVisibility(View.VISIBLE);
        lyricView.setVisibility(View.INVISIBLE);
        musicView.setVisibility(View.INVISIBLE);
      } else {
        if (isRecordReady()) {
          musicView.setVisibility(View.VISIBLE);
        }
        if (viewModel.isClipSelectModel()) {
          lyricClipView.setVisibility(View.VISIBLE);
          lyricView.setVisibility(View.INVISIBLE);
        } else {
          lyricView.setVisibility(View.VISIBLE);
          lyricClipView.setVisibility(View.INVISIBLE);
        }
        showResetClipText();
      }

      lyricChainsView.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.INVISIBLE);
    } else if (chainsRadio.isSelected()) {
      lyricChainsView.setVisibility(View.VISIBLE);
      chainsTipView.setVisibility(View.VISIBLE);
      lyricClipView.setVisibility(View.INVISIBLE);
      lyricView.setVisibility(View.INVISIBLE);
      musicView.setVisibility(View.INVISIBLE);
    } else {
      lyricView.setVisibility(View.VISIBLE);
      if (isRecordReady()) {
        musicView.setVisibility(View.VISIBLE);
      }
      lyricChainsView.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.INVISIBLE);
      lyricClipView.setVisibility(View.INVISIBLE);
    }
    if (lyrics != null) {
      groupTypeView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The tune tip is shown only while the FeatureFlags check is not expired; otherwise the plain
   * headset tip appears. Closing it records which tip was dismissed so it is not offered again.
   */
  public final void showHeadsetTip(boolean showTuneTip) {

    boolean isTuneTip = showTuneTip && !ServiceLocator.INSTANCE
        .get(FeatureFlags.class).isExpired();
    if (isTuneTip) {
      headsetTipText.setText(R.string.headset_tune_tip);
    } else {
      headsetTipText.setText(R.string.headset_tip);
    }

    closeTipView.setOnClickListener((view -> {
      onHeadsetTipClick(isTuneTip, view);
    }));

    Animation animation = AnimationUtils.loadAnimation(KtvPrepareActivity.this,
        R.anim.record_slide_left_in);
    animation.setAnimationListener(new com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        tipView.setVisibility(View.VISIBLE);
      }
    });
    tipView.startAnimation(animation);
  }

  /**
   * The slide-out plays only if the tip is on screen; clearAnimation stops a slide-in that is
   * still running before the reverse starts.
   */
  public final void hideHeadsetTip() {
    if (tipView.getVisibility() == View.VISIBLE) {
      tipView.clearAnimation();
      Animation animation = AnimationUtils.loadAnimation(KtvPrepareActivity.this,
          R.anim.record_slide_left_out);
      animation.setAnimationListener(
          new com.velbeno.utility.AnimationUtils.SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
              tipView.setVisibility(View.GONE);
            }
          });
      tipView.startAnimation(animation);
    }
  }

  /**
   * Tips appear at most once per 86400000 ms, that is 24 hours, and only with no headset
   * connected. The timestamp is saved before the dismissal settings are checked, so a suppressed
   * tip still uses up the day. It needs musicInfo, which bindMusicInfoViews guarantees.
   */
  public final void checkHeadsetTip() {
    long lastShowTime = WhaleSharePreference.getInstance()
        .getLong("KEY_RECORD_PREPARE_HEADSET_TIP", 0L);
    long currentTime = System.currentTimeMillis();
    // 每天最多提示一次
    if (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF
        && (currentTime - lastShowTime) >= 86400000L) {
      WhaleSharePreference.getInstance().putLong("KEY_RECORD_PREPARE_HEADSET_TIP", currentTime);
      if (musicInfo.canTune()) {
        if (!EarbackSettings.isTuneHeadphoneTip()) {
          showHeadsetTip(true);
        }
      } else {
        if (!EarbackSettings.isHeadphoneTip()) {
          showHeadsetTip(false);
        }
      }
    }
  }

  private void onHeadsetTipClick(boolean isTuneTip, View source) {
    if (isTuneTip) {
      EarbackSettings.setTuneHeadphoneTip();
    } else {
      EarbackSettings.setHeadphoneTip();
    }

    hideHeadsetTip();
  }

  /**
   * Toggles the clip-view state in the view model; the observer in observeShowClipView does the
   * actual switch.
   */
  private void onResetClipClick(View source) {
    viewModel.updateShowClipViewData();
  }

  public final void showResetClipText() {
    if (isHotSegmentAvailable()) {
      resetClipText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A hot segment counts only when both its begin and end are positive, so a segment starting at 0
   * is treated as missing.
   */
  public final boolean isHotSegmentAvailable() {
    return musicInfo != null && musicInfo.getHotBegin() > 0 && musicInfo.getHotEnd() > 0;
  }


  /**
   * Reports the button label as it was before the switch. Showing the clip view restores the
   * chosen clip range; hiding it goes back to the hot segment. The player seeks and the duration
   * label updates only when the view model reports that the preview range moved.
   */
  public final void observeShowClipView() {
    viewModel.mShowClipViewData.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean showClipView) {
        Bundle bundle = new Bundle();
        bundle.putString("button_name", resetClipText.getText().toString());
        KanasReporter.reportOperationTaskWithParams("PART_SWITCH_BUTTON", bundle);
        boolean hasBackgroundMusicPositionChanged = false;
        if (showClipView) {
          lyricClipView.setVisibility(View.VISIBLE);
          lyricView.setVisibility(View.INVISIBLE);
          resetClipText.setText("恢复默认片段");
          hasBackgroundMusicPositionChanged = viewModel.resetSelectClipRange();
        } else {
          lyricClipView.setVisibility(View.INVISIBLE);
          lyricView.setVisibility(View.VISIBLE);
          resetClipText.setText("自定义片段");
          hasBackgroundMusicPositionChanged = viewModel
              .resetPreviewRange(DEFAULT_TAB_HOT,
                  musicInfo.getHotBegin(), musicInfo.getHotEnd());
        }
        if (hasBackgroundMusicPositionChanged) {
          stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
          durationText
              .setText(formatDuration((int) (viewModel.mClipEndTime - viewModel.mClipStartTime)));
        }
      }
    });
  }

  /**
   * Derives where and how long to record from the selected tab, passes it to KtvRecordActivity,
   * and asks the clip view to export in the background. The values stay at -1 in full mode, which
   * tells the recorder to use the whole song.
   */
  public final void startRecording() {

    if (ClickThrottle.isFastClick()) {
      return;
    }

    long recordStartMs = -1;
    long recordDurationMs = -1;
    long chainsEndMs = -1;
    KtvRecordContext.SelectionMode selectionMode = KtvRecordContext.SelectionMode.FULL;
    if (clipRadio.isSelected()) {
      // In clip-single mode without a custom selection, the clip tab records the hot segment, the
      // same as the hot tab.
      if (viewModel.isClipSingle && !viewModel.isClipSelectModel()) {
        recordStartMs = musicInfo.getHotBegin();
        recordDurationMs = musicInfo.getHotEnd() - musicInfo.getHotBegin();
        selectionMode = KtvRecordContext.SelectionMode.HOT;
      } else {
        Pair<Long, Long> clipRange = lyricClipView.getClipResult();
        // The second value of getClipResult is a duration. Anything under 10000 ms is rejected: a
        // 9500 ms selection shows the minimum-length toast, which formats 10 as "10".
        if (clipRange == null || (clipRange.second < 10 * 1000L)) {
          String minDuration = new java.text.DecimalFormat("0.#").format(10f);
          ToastUtil.showToast(getString(R.string.ktv_min_duration_for_game, minDuration));
          return;
        }
        recordStartMs = clipRange.first;
        recordDurationMs = clipRange.second;
        selectionMode = KtvRecordContext.SelectionMode.FREE;
      }
    } else if (hotRadio.isSelected()) {
      recordStartMs = musicInfo.getHotBegin();
      recordDurationMs = musicInfo.getHotEnd() - musicInfo.getHotBegin();
      selectionMode = KtvRecordContext.SelectionMode.HOT;
    } else if (chainsRadio.isSelected()) {
      // The chains selection is given in lyric time as integer milliseconds, and chainsEndMs
      // additionally marks where the chain should stop.
      Pair<Integer, Integer> range = lyricChainsView.getSelectRange();
      recordStartMs = range.first;
      recordDurationMs = range.second - range.first;
      selectionMode = KtvRecordContext.SelectionMode.CHAINS;
      chainsEndMs = getChainsEndTime();
    }

    RecordTrackingEvents.reportStartRecord(
        produceTaskId, RecordTrackingEvents.getSelectionModeName(selectionMode), recordStartMs,
        recordStartMs + recordDurationMs, beautyEnabled
    );

    // ASR is configured only for songs that support tuning, using model availability, device level
    // and the engine's local support before choosing a source.
    if (musicInfo.canTune()) {
      AsrRouter.INSTANCE.setMusicInfo(musicInfo);
      AsrRouter.INSTANCE.setHasLocalAsrModel(RemoteResourceManager.Companion
          .getInstance().isResourceReady(ApiEnvironment.materialId));
      AsrRouter.INSTANCE.setLowDevice(
          DeviceLevelManager.INSTANCE.isLevelAtMost(
              ServiceLocator.INSTANCE.get(FeatureFlags.class).getTotal()));
      AsrRouter.INSTANCE.setSyncOffset(DeviceLevelManager.INSTANCE.getDeviceLevel2());
      AsrRouter.INSTANCE.setLocalAvailable(stannis.getAsrIsAvailable());
      AsrRouter.INSTANCE.setInitTag(1);
      AsrRouter.INSTANCE.chooseAsrSource();
    }

    // Most arguments come straight from this page's intent; the video session id is empty when no
    // camera fragment was created.
    final String followId = getIntent().getStringExtra("follow_id");
    String videoSessionId = cameraFragment != null ? cameraFragment.getSessionId() : "";
    KtvRecordActivity.show(this, selectionMode, musicInfo, followId,
        bgmPitch, autoStart, recordStartMs, recordDurationMs, chainsEndMs, produceTaskId, "", 100,
        isCameraShowing(), beautyEnabled, videoSessionId, backgroundRes,
        getIntent().getStringExtra("extra_activity_id"),
        getIntent().getIntExtra("extra_style_id", 0),
        getIntent().getStringExtra("extra_publish_desc"),
        getIntent().getStringExtra("extra_extra_info"),
        getIntent().getStringExtra("coin_task_token"), 0, 0, null, null, "", ""
    );
    lyricClipView.exportClipAsync(
        selectionMode == KtvRecordContext.SelectionMode.CHAINS ? "" : selectionMode.name());
  }

  /**
   * The chain ends 15 lines after the current index, capped at the last line. With index 3 and 12
   * lines, min(18, 11) = 11, and the result is that line's start plus its duration.
   */
  public final long getChainsEndTime() {
    int chainsEndLine = Math.min(lyricChainsView.getIndex() + 15, lyrics.mLines.size() - 1);
    return lyrics.mLines.get(chainsEndLine).mStart + lyrics.mLines.get(chainsEndLine).mDuration;
  }

  /**
   * Counts the camera as showing only when its fragment is attached and not hidden, because
   * onCloseCamera hides the fragment instead of removing it.
   */
  public final boolean isCameraShowing() {
    return cameraFragment != null && cameraFragment.isAdded() && !cameraFragment.isHidden();
  }

  public final void resetRecordProgress() {
    setRecordProgress(0);
  }

  public final void onMusicInfoReady() {
    if (musicInfo == null) {
      return;
    }

    // The download success event sets resourcesReady (posted at once when every file is already
    // there). It is set here only when no download could be started.
    if (!MusicDownloadManager.getInstance().startDownload(musicInfo)) {
      resourcesReady = true;
      onResourcesReady();
    }
    // The DRM check and the cover and avatar caching run regardless of whether a download was
    // started.
    checkDrmAndDownload();
    downloadCoverAndAvatar();
  }

  /**
   * A song without DRM info passes. Otherwise every DRM entry it has needs a cached licence for
   * its task id.
   */
  public final boolean isMusicDrmReady() {
    if (musicInfo == null) {
      return false;
    }

    if (musicInfo.singDrmInfo != null && LicenseManager.getInstance()
        .getCachedLicense(musicInfo.singDrmInfo.taskId) == null) {
      return false;
    }
    if (musicInfo.bgDrmInfo != null && LicenseManager.getInstance()
        .getCachedLicense(musicInfo.bgDrmInfo.taskId) == null) {
      return false;
    }
    return true;
  }

  /**
   * Only entries without a cached licence are fetched. The request runs on the cache thread pool,
   * and its result is handled on the UI thread in onDrmCheckResult.
   */
  public final void checkDrmAndDownload() {
    final List infoList = new ArrayList<>();
    if (musicInfo.singDrmInfo != null && LicenseManager.getInstance()
        .getCachedLicense(musicInfo.singDrmInfo.taskId) == null) {
      infoList.add(musicInfo.singDrmInfo);
    }
    if (musicInfo.bgDrmInfo != null
        && LicenseManager.getInstance().getCachedLicense(musicInfo.bgDrmInfo.taskId) == null) {
      infoList.add(musicInfo.bgDrmInfo);
    }

    if (infoList.size() > 0) {
      Async.getCacheThreadPoolExecutor().execute(() -> {
        fetchDrmInfo(infoList);
      });
    }
  }

  private void fetchDrmInfo(List infoList) {
    final LicenseManager.LicenseResult result = LicenseManager.getInstance().fetchLicenses(infoList);

    runOnUiThread(() -> onDrmCheckResult(result));
  }

  /**
   * A successful fetch still needs isMusicDrmReady to confirm both licences are now cached; any
   * shortfall shows the retry fragment and is reported with its code and message.
   */
  private void onDrmCheckResult(LicenseManager.LicenseResult result) {
    if (isFinishing()) {
      return;
    }
    if (result.isSuccess() && isMusicDrmReady()) {
      onResourcesReady();
    } else {
      updateNetErrorVisible(false);
      IxreNixLogger.INSTANCE.reportOfflineRecordError(
              "PREPARE_DRM_FAILED",
              "drm失败，" + result.code + " - " + result.errorMsg,
              buildTrackParams());
    }
  }

  /**
   * Caches the cover and the user's avatar as files at the local paths given for their URLs,
   * fetching only when the file is missing, so later pages can read them from disk.
   */
  public final void downloadCoverAndAvatar() {
    ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
    String coverFilePath = serviceLocator.get(AppFeatureApi.class)
        .getLocalPath(musicInfo.getCoverUrl());
    if (!new File(coverFilePath).exists()) {
      ImageLoader.load(
          ImageRequestBuilder
              .newBuilderWithSource(Uri.parse(musicInfo.getCoverUrl())).build(),
          new ImageLoadListener() {
            @Override
            public void onCompletedBitmap(@Nullable Bitmap image) {
              // A null bitmap means the load failed; it is skipped, and a write error is only
              // printed.
              if (image != null) {
                try {
                  ImageCompressor.compressToFile(image, coverFilePath, 100);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          });
    }

    String avatarFilePath = serviceLocator.get(AppFeatureApi.class)
        .getLocalPath(serviceLocator.get(UserProfileProvider.class).getAvatar());
    if (!new File(avatarFilePath).exists()) {
      ImageLoader.load(
          ImageRequestBuilder
              .newBuilderWithSource(Uri.parse(serviceLocator.get(UserProfileProvider.class).getAvatar()))
              .build(),
          new ImageLoadListener() {
            @Override
            public void onCompletedBitmap(@Nullable Bitmap image) {
              if (image != null) {
                try {
                  ImageCompressor.compressToFile(image, avatarFilePath, 100);
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          });
    }
  }

  @SuppressLint("CheckResult")
  public final void fetchMusicInfo() {
    RecordDataService.Companion.getApiService()
        .getMusicDetail(musicId, viewModel.ksMusicId,
            musicInfo == null ? null : musicInfo.llsid,
            musicInfo == null ? null : musicInfo.cid)
        .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onMusicInfoLoaded,
            this::onMusicInfoError);
  }

  private void onMusicInfoLoaded(MusicInfo data) throws Exception {
    // An id of "0" becomes the real id here, and the template load and prepare report skipped in
    // refreshMusicData run now.
    if (TextUtils.equals("0", musicId)) {
      musicId = data.getId();
      loadStyleTemplates();
      ProduceReporter.INSTANCE.reportPrepare(musicId, produceTaskId,
          getIntent().getStringExtra("extra_activity_id"),
          getIntent().getLongExtra("extra_topic_id", -1));
    }
    musicInfoIntegrity = true;
    // Info that came with the intent keeps its own fields; only the DRM entries, track URLs and
    // tune offset are copied from the fetched data. Info fetched from scratch is adopted whole,
    // then bound to the views and used to start the lyric download.
    if (musicInfo == null) {
      musicInfo = data;
      bindMusicInfoViews();
      tryDownloadLyrics();
    }else{
        musicInfo.bgDrmInfo = data.bgDrmInfo;
        musicInfo.singDrmInfo = data.singDrmInfo;
        musicInfo.setBackingTrackUrl(data.getBackingTrackUrl());
        musicInfo.setOriginalSingUrl(data.getOriginalSingUrl());
        musicInfo.tuneAlignOffset = data.tuneAlignOffset;
    }
    musicInfo.ksMusicId = viewModel.ksMusicId;
    viewModel.mMusicInfo = musicInfo;

    // Integrity is set before onMusicInfoReady so the later startBgm is allowed to play.
    onMusicInfoReady();
    dismissProgressDialog();
  }

  /**
   * Shows the retry fragment and reports the failure twice, once as a stat with the error message
   * and once to the offline record error log.
   */
  private void onMusicInfoError(Throwable throwable) throws Exception {
    dismissProgressDialog();
    ToastUtil.showToast("获取歌曲信息失败");
    updateNetErrorVisible(false);
    HashMap<String, String> params = buildTrackParams();
    params.put("error", throwable.getMessage());
    KanasReporter.reportCustomStatWithMap("MUSIC_INFO_FAILED", params, false);
    IxreNixLogger.INSTANCE.reportOfflineRecordError(
            "PREPARE_MUSIC_INFO_FAILED", throwable.getMessage(), buildTrackParams());
  }

  /**
   * Skipped when initData already found the style in the cache or no style is needed.
   */
  public final void loadStyleTemplates() {
    if (styleReady) {
      return;
    }

    VideoStyleTemplateUtil.INSTANCE.fetchCategoryTemplates(musicId, this::onStyleTemplatesLoaded,
        this::onResourceDownloadErrorPosted);
  }

  /**
   * The flag is set on the callback's thread and the readiness check is posted to the main thread,
   * where it is skipped if the page is finishing.
   */
  private void onStyleTemplatesLoaded(StyleTemplateCategoryResponse styleTemplates)
      throws Exception {
    styleReady = true;
    ThreadUtils2.post(() -> {
      if (!isFinishing()) {
        onResourcesReady();
      }
    });
  }

  /**
   * Tab click listeners are attached here, so tabs stay inert until music info is known. Without
   * an uploader the uploader line is removed and the record button drops its bottom margin.
   */
  public final void bindMusicInfoViews() {
    titleText.setText(musicInfo.getName());
    if (TextUtils.isEmpty(musicInfo.getSinger())) {
      singerText.setVisibility(View.INVISIBLE);
    } else {
      singerText.setVisibility(View.VISIBLE);
      singerText.setText(musicInfo.getSinger());
    }
    if (musicInfo.canTune()) {
      tuneTagView.setVisibility(View.VISIBLE);
    }
    if (TextUtils.isEmpty(musicInfo.getUploader())) {
      uploaderText.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams) recordLottieView.getLayoutParams()).bottomMargin = 0;
    } else {
      uploaderText.setVisibility(View.VISIBLE);
      uploaderText.setText(String.format("此伴奏由 %s 上传", musicInfo.getUploader()));
      ((ViewGroup.MarginLayoutParams) recordLottieView.getLayoutParams()).bottomMargin = DisplayUtils
          .dp2px(10);
    }

    recordLottieView.requestLayout();

    View.OnClickListener tabListener = this::onTabClick;
    hotRadio.setOnClickListener(tabListener);
    clipRadio.setOnClickListener(tabListener);
    fullRadio.setOnClickListener(tabListener);
    chainsRadio.setOnClickListener(tabListener);
    checkHeadsetTip();
  }

  /**
   * Clicks are ignored until lyrics exist. Hot needs a real segment and chains needs a positive
   * chainSeqEnd; choosing chains while the camera shows switches to audio mode because chains
   * cannot be filmed.
   */
  private void onTabClick(View v) {
    if (lyrics == null) {
      return;
    }
    if (v.getId() == R.id.rb_hot && !isHotSegmentAvailable()) {
      ToastUtil.showToast("这首歌暂时还不支持热门片段哦");
      return;
    }
    if ((v.getId() == R.id.rb_chains)) {
      if (musicInfo.chainSeqEnd <= 0) {
        ToastUtil.showToast("这首歌不支持接龙哦");
        return;
      }
      if (isCameraShowing()) {
        mediaTypeFragment.changeToAudioMode();
      }
    }
    selectTab(v);
    updateLyricViewsVisibility();
    String tab;
    if (clipRadio.isSelected()) {
      tab = "customized_part";
    } else if (hotRadio.isSelected()) {
      tab = "hot_part";
    } else if (chainsRadio.isSelected()) {
      tab = "solitarie";
    } else {
      tab = "whole_acc";
    }
    RecordTrackingEvents.reportSwitchTab(musicInfo.getId(), tab);
  }

  /**
   * Acts as a hand-made radio group: the clicked view is selected and the other three are cleared,
   * then the lyric view gets the matching segment.
   */
  public final void selectTab(View view) {
    view.setSelected(true);
    if (view.getId() == R.id.rb_hot) {
      clipRadio.setSelected(false);
      fullRadio.setSelected(false);
      chainsRadio.setSelected(false);
      lyricView.setLyricsSegment(lyrics, musicInfo.getHotBegin(), musicInfo.getHotEnd());
    } else if (view.getId() == R.id.rb_clip) {
      hotRadio.setSelected(false);
      fullRadio.setSelected(false);
      chainsRadio.setSelected(false);
      if (viewModel.isClipSingle) {
        lyricView.setLyrics(lyrics);
        lyricView.setVisibility(View.VISIBLE);
        lyricView.setLyricsSegment(lyrics, musicInfo.getHotBegin(), musicInfo.getHotEnd());
      }
    } else if (view.getId() == R.id.rb_full) {
      hotRadio.setSelected(false);
      clipRadio.setSelected(false);
      chainsRadio.setSelected(false);
      lyricView.setLyrics(lyrics);
    } else if (view.getId() == R.id.rb_chains) {
      clipRadio.setSelected(false);
      fullRadio.setSelected(false);
      hotRadio.setSelected(false);
      // The chains lyrics cover time 0 to chainSeqEnd and are handed to the chains view only once.
      if (chainsLyrics == null) {
        chainsLyrics = LyricsClipper.clipLyrics(lyrics, 0L, musicInfo.chainSeqEnd);
        lyricChainsView.setData(chainsLyrics.mLines);
      }
    }
    updateTabViews();
  }

  /**
   * Per tab it sets visibility and, when playback is ready, the duration label and the view
   * model's preview range. The player seeks 500 ms before the range start only when
   * resetPreviewRange or resetSelectClipRange reports a change.
   */
  public final void updateTabViews() {
    if (hotRadio.isSelected()) {
      lyricClipView.setVisibility(View.INVISIBLE);
      lyricChainsView.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.INVISIBLE);
      resetClipText.setVisibility(View.INVISIBLE);
      lyricView.setVisibility(View.VISIBLE);
      if (isRecordReady()) {
        durationText
            .setText(formatDuration(musicInfo.getHotEnd() - musicInfo.getHotBegin()));
        musicView.setVisibility(View.VISIBLE);
        boolean hasBackgroundMusicPositionChanged = false;
        hasBackgroundMusicPositionChanged = viewModel
            .resetPreviewRange(DEFAULT_TAB_HOT,
                musicInfo.getHotBegin(), musicInfo.getHotEnd());
        if (hasBackgroundMusicPositionChanged) {
          stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
        }
      }
      if (isCameraShowing()) {
        beautyContainer.setVisibility(View.VISIBLE);
      }
    } else if (clipRadio.isSelected()) {
      // Outside clip-single mode the clip tab shows only the clip selector, so the lyric view and
      // music bar are hidden.
      if (!viewModel.isClipSingle) {
        boolean hasBackgroundMusicPositionChanged = false;
        if (isRecordReady()) {
          hasBackgroundMusicPositionChanged = viewModel.resetSelectClipRange();
          if (hasBackgroundMusicPositionChanged) {
            stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
          }
        }
        lyricView.setVisibility(View.INVISIBLE);
        musicView.setVisibility(View.INVISIBLE);
      } else {
        if (isRecordReady()) {
          boolean hasBackgroundMusicPositionChanged = false;
          if (viewModel.isClipSelectModel()) {
            hasBackgroundMusicPositionChanged = viewModel.resetSelectClipRange();
          } else {
            hasBackgroundMusicPositionChanged = viewModel
                .resetPreviewRange(DEFAULT_TAB_HOT,
                    musicInfo.getHotBegin(), musicInfo.getHotEnd());
          }
          if (hasBackgroundMusicPositionChanged) {
            stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
          }
          durationText
              .setText(
                  formatDuration((int) (viewModel.mClipEndTime - viewModel.mClipStartTime)));
          musicView.setVisibility(View.VISIBLE);
        }
      }
      lyricChainsView.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.INVISIBLE);
      if (viewModel.isClipSingle) {
        if (isRecordReady()) {
          showResetClipText();
        }
        if (viewModel.isClipSelectModel()) {
          lyricClipView.setVisibility(View.VISIBLE);
          lyricView.setVisibility(View.INVISIBLE);
        } else {
          lyricClipView.setVisibility(View.INVISIBLE);
          lyricView.setVisibility(View.VISIBLE);
        }
      } else {
        resetClipText.setVisibility(View.GONE);
        lyricClipView.setVisibility(View.VISIBLE);
      }
      if (isCameraShowing()) {
        beautyContainer.setVisibility(View.VISIBLE);
      }
    } else if (fullRadio.isSelected()) {
      lyricClipView.setVisibility(View.INVISIBLE);
      lyricChainsView.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.INVISIBLE);
      lyricView.setVisibility(View.VISIBLE);
      resetClipText.setVisibility(View.INVISIBLE);

      // The full tab shows the song's total duration but previews only from the first to the last
      // lyric line.
      if (isRecordReady()) {
        durationText
            .setText(formatDuration((int) KtvRecordUtils.getMusicDuration(musicInfo)));
        musicView.setVisibility(View.VISIBLE);
        boolean hasBackgroundMusicPositionChanged = false;
        hasBackgroundMusicPositionChanged = viewModel
            .resetPreviewRange(DEFAULT_TAB_ALL, getLyricsStartTime(),
                getLyricsEndTime());
        if (hasBackgroundMusicPositionChanged) {
          stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
        }
      }
      if (isCameraShowing()) {
        beautyContainer.setVisibility(View.VISIBLE);
      }
    } else if (chainsRadio.isSelected()) {
      lyricClipView.setVisibility(View.INVISIBLE);
      lyricView.setVisibility(View.INVISIBLE);
      musicView.setVisibility(View.INVISIBLE);
      lyricChainsView.setVisibility(View.VISIBLE);
      resetClipText.setVisibility(View.INVISIBLE);
      chainsTipView.setVisibility(View.VISIBLE);
      beautyContainer.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Returns 0 for missing or empty lyrics; otherwise the first line's start in milliseconds.
   */
  public final int getLyricsStartTime() {
    if (lyrics == null || lyrics.mLines == null || lyrics.mLines.isEmpty()) {
      return 0;
    }

    return lyrics.mLines.get(0).mStart;
  }

  /**
   * The end is the last line's start plus its duration: a last line at 180000 ms lasting 4000 ms
   * gives 184000.
   */
  public final int getLyricsEndTime() {
    if (lyrics == null || lyrics.mLines == null || lyrics.mLines.isEmpty()) {
      return 0;
    }

    int lastLineIndex = lyrics.mLines.size() - 1;
    return lyrics.mLines.get(lastLineIndex).mStart + lyrics.mLines.get(lastLineIndex).mDuration;
  }

  public final void addMediaTypeFragment() {
    // The media-type selector is stored so tab code can switch it to audio mode later.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.mediaSelectorContainer, mediaTypeFragment = new MediaTypeSelectorFragment())
        .commitAllowingStateLoss();
  }

  @Override
  public boolean canUseCamera() {
    if (chainsRadio.isSelected()) {
      ToastUtil.showToast("接龙无法拍摄视频噢");
      return false;
    }
    return true;
  }

  @Override
  public String getPageName() {
    // The page name depends on whether the camera setting is on, so analytics split audio and
    // video preparation.
    if (CameraSettingsManager.INSTANCE.isUseCamera()) {
      return "VIDEO_RECORDING_PRODUCTION_PREPARE";
    }
    return "RECORDING_PRODUCTION_PREPARE";
  }

  @Override
  public Bundle getPageParam() {
    Bundle bundle = new Bundle();
    bundle.putString("music_id", musicId);
    bundle.putString("llsid",
        musicInfo != null && !TextUtils.isEmpty(musicInfo.llsid) ? musicInfo.llsid : "");
    bundle.putString("produce_task_id", produceTaskId);
    if (CameraSettingsManager.INSTANCE.isUseCamera()) {
      bundle.putString("status", "video");
    }
    // Headset state is sent as 0 when none is connected and 1 for a wired or Bluetooth connection.
    bundle.putInt("record_wear_earphone",
        HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.OFF ? 0 : 1);
    String activityId = getIntent().getStringExtra("extra_activity_id");
    if (!TextUtils.isEmpty(activityId)) {
      bundle.putString("activity_id", activityId);
    }
    long topicId = getIntent().getLongExtra("extra_topic_id", 0L);
    if (topicId > 0L) {
      bundle.putLong("topic_id", topicId);
    }
    return bundle;
  }

  /**
   * When the camera opens, the beauty state chosen earlier is applied again, since the fragment
   * may have been created after it was toggled.
   */
  @Override
  public void onCameraOpenChanged(boolean open) {
    if (open) {
      if (cameraFragment != null) {
        if (beautyEnabled) {
          cameraFragment.openBeauty();
        } else {
          cameraFragment.closeBeauty();
        }
      }
    }
  }

  @Override
  public void onCameraOpenChangedDefault(boolean isOpen) {
    CameraStateBridge.handleCameraOpenChanged(this, isOpen);
  }

  /**
   * The camera fragment is hidden rather than removed, so reopening shows the same instance and
   * keeps its session id.
   */
  @Override
  public void onCloseCamera() {
    if (cameraFragment != null) {
      getSupportFragmentManager().beginTransaction().hide(cameraFragment).commitAllowingStateLoss();
    }
    switchCameraView.setVisibility(View.GONE);
    stickerButton.setVisibility(View.GONE);
    beautyContainer.setVisibility(View.GONE);
    updateLyricViewsVisibility();
    exposureControlView.setVisibility(View.GONE);
    //埋点
    KanasReporter.enterPageWithParams("RECORDING_PRODUCTION_PREPARE", getPageParam());
  }

  /**
   * The camera fragment is created on first use and shown afterwards. The beauty fragment is added
   * only if none exists under its class-name tag. Exposure compensation starts at 50, the seek
   * bar's initial midpoint.
   */
  @Override
  public void onOpenCamera() {
    if (cameraFragment == null) {
      cameraFragment = CameraFragment.Companion.newInstance(this);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.cameraContainer, cameraFragment)
          .commitAllowingStateLoss();
    } else {
      getSupportFragmentManager().beginTransaction().show(cameraFragment).commitAllowingStateLoss();
    }
    switchCameraView.setVisibility(View.VISIBLE);
    stickerButton.setVisibility(View.VISIBLE);
    beautyContainer.setVisibility(View.VISIBLE);
    if (getSupportFragmentManager().findFragmentByTag(BeautyFragment.class.getName()) == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.beauty_container, BeautyFragment.Companion.newInstance(this),
              BeautyFragment.class
                  .getName())
          .commitAllowingStateLoss();
    }
    exposureControlView.setVisibility(View.VISIBLE);
    cameraFragment.setAECompensation(50);
    //埋点
    KanasReporter.enterPageWithParams("VIDEO_RECORDING_PRODUCTION_PREPARE", getPageParam());
  }

  @Override
  public void onCameraFaceChanged(boolean front) {

  }

  public void switchCamera() {
    if (cameraFragment != null) {
      cameraFragment.switchCamera();
    }
  }

  /**
   * The record progress button is only re-shown or hidden if it is currently visible, because
   * onResourcesReady replaces it with the animation for good; the tab group follows only once
   * lyrics exist.
   */
  public final void setControlsVisibility(int visibility) {
    beautyContainer.setVisibility(visibility);
    if (recordButton.getVisibility() == View.VISIBLE) {
      recordButton.setVisibility(visibility);
    }
    recordLottieView.setVisibility(visibility);
    stickerButton.setVisibility(visibility);
    if (lyrics != null) {
      groupTypeView.setVisibility(visibility);
    }
  }

  /**
   * Opens the sticker panel once, tagged "StickerFragment", and clears the red-dot hint on every
   * click. Sticker changes refresh the beauty fragment's status only when beauty is not switched
   * on.
   */
  private void onStickerButtonClick(View view) {
    if (ClickThrottle.isFastClick()) {
      return;
    }
    KanasReporter.reportOperationTaskWithKeyValue("STICKER_STYLE_BUTTON", "is_new",
        InitPreloadDataManager.getInstance().getPreloadStickerData().isShowRedDot() ? "1":"0");
    StickerFragment stickerFragment = (StickerFragment) getSupportFragmentManager()
        .findFragmentByTag("StickerFragment");
    if (stickerFragment == null) {
      stickerFragment = StickerFragment.newInstance(new StickerFragment.PanelListener() {
        @Override
        public void onStickerChanged(StickerEntity entity) {
          if (CameraSettingsManager.INSTANCE.isUseBeauty()) {
            return;//美颜开启的情况不用管
          }
          if (entity.isDisplayMakeUpSlider() || entity.isDisplayBeautySlider()) {
            //去更新Slider的美颜和美妆按钮状态
            BeautyFragment beautyFragment = (BeautyFragment) getSupportFragmentManager()
                .findFragmentByTag(BeautyFragment.class.getName());
            if (beautyFragment != null) {
              beautyFragment.updateBeautyStatus();
            }
          }
        }

        @Override
        public void onClosePanel() {
          //显示预览界面的按钮
          setPanelVisible(false);
        }

        @Override
        public void onOpenPanel() {
          //隐藏预览界面的按钮
          setPanelVisible(true);
        }
      });
      FragmentTransactions.addFragmentWithTransition(getSupportFragmentManager(), stickerFragment,
          R.id.function_container,
          "StickerFragment",
          R.anim.push_bottom_in_du_320, R.anim.push_bottom_out_du_320);
    }
    stickerButton.setShowRedDotView(false);
    InitPreloadDataManager.getInstance().getPreloadStickerData().setShowRedDot(false);
    StickerNetConfig.saveStickerClickTime(System.currentTimeMillis());
  }

  /**
   * Opening a panel hides the page controls and the lyric view for the current tab; closing it
   * brings them back. The exposure bar is hidden either way.
   */
  public final void setPanelVisible(boolean visible) {
    exposureSeekBar.setVisibility(View.GONE);
    if (visible) {
      switchCameraView.setVisibility(View.INVISIBLE);
      findViewById(R.id.mediaSelectorContainer).setVisibility(View.INVISIBLE);
      findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
      if (clipRadio.isSelected()) {
        if (viewModel.isClipSingle) {
          if (viewModel.isClipSelectModel()) {
            lyricClipView.setVisibility(View.INVISIBLE);
          } else {
            lyricView.setVisibility(View.INVISIBLE);
          }
          if (isRecordReady()) {
            musicView.setVisibility(View.INVISIBLE);
            resetClipText.setVisibility(View.INVISIBLE);
          }
        } else {
          lyricClipView.setVisibility(View.INVISIBLE);
        }
      } else {
        lyricView.setVisibility(View.INVISIBLE);
        musicView.setVisibility(View.INVISIBLE);
      }

      setControlsVisibility(View.INVISIBLE);
    } else {
      switchCameraView.setVisibility(View.VISIBLE);
      findViewById(R.id.mediaSelectorContainer).setVisibility(View.VISIBLE);
      findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
      if (clipRadio.isSelected()) {
        if (viewModel.isClipSingle) {
          if (viewModel.isClipSelectModel()) {
            lyricClipView.setVisibility(View.VISIBLE);
            lyricView.setVisibility(View.INVISIBLE);
          } else {
            lyricClipView.setVisibility(View.INVISIBLE);
            lyricView.setVisibility(View.VISIBLE);
          }
          if (isRecordReady()) {
            showResetClipText();
            musicView.setVisibility(View.VISIBLE);
          }
        } else {
          lyricClipView.setVisibility(View.VISIBLE);
        }
      } else {
        lyricView.setVisibility(View.VISIBLE);
        if (isRecordReady()) {
          musicView.setVisibility(View.VISIBLE);
        }
      }

      setControlsVisibility(View.VISIBLE);
    }
  }

  public final void initStickerButton() {
    stickerButton
        .setShowRedDotView(InitPreloadDataManager.getInstance().getPreloadStickerData()
            .isShowRedDot());
    stickerButton.setOnClickListener(this::onStickerButtonClick);
  }


  /**
   * The bar runs from 0 to 100 and starts at 50, matching the compensation set in onOpenCamera.
   * Moving it sends each value straight to the camera, which exists whenever the exposure control
   * is visible. The report compares the value at touch-down with the release value.
   */
  public final void initExposureSeekBar() {
    exposureSeekBar.setMaxProgress(100f);
    exposureSeekBar.setProgress(50f);
    exposureSeekBar.setThumbBitmap(R.drawable.mark_lightness, DisplayUtils.dp2px(32.0F));
    exposureSeekBar
        .setOnSlideChangeListener(new CustomVerticalSeekBar.SlideChangeListener() {

          public float startingValue = 50f;

          @Override
          public void onStart(final CustomVerticalSeekBar seekBar,
              final float progress) {
            startingValue = progress;
          }

          @Override
          public void onProgress(final CustomVerticalSeekBar seekBar, final float progress) {
            cameraFragment.setAECompensation(progress);
          }

          @Override
          public void onStop(final CustomVerticalSeekBar seekBar, final float progress) {
            RecordTrackingEvents.reportLightBarChange((int) startingValue, (int) progress);
          }

        });
  }

  /**
   * Example: a progress of 37 fills the button to 37 and labels it "37%".
   */
  public final void setRecordProgress(int progress) {
    recordButton.setProgressValue(progress);
    recordButton.setCenterTitle(progress + "%");
  }

  public final void onDownloadProgress(float progress) {
    // The download fraction runs from 0 to 1 and is truncated: 0.375 becomes 37.
    int ratio = (int) (progress * 100);
    setRecordProgress(ratio);
  }

  /**
   * The pitch is set again on each resume so that a value changed by onResourcesReady or the
   * recording page takes effect.
   */
  public final void resumeBgm() {
    bgmPlaying = true;
    stannis.setBgmPitch(bgmPitch);
    stannis.resumeBgm();
    playingLottieView.setVisibility(View.VISIBLE);
    playView.setVisibility(View.GONE);
  }

  public final void pauseBgm() {
    bgmPlaying = false;
    stannis.pauseBgm();
    playingLottieView.setVisibility(View.GONE);
    playView.setVisibility(View.VISIBLE);
  }

  /**
   * Whole seconds only, with minutes shown when at least one: 75500 ms gives 1分15秒 and 9000 ms
   * gives 9秒.
   */
  public final String formatDuration(int durationMs) {
    int totalSeconds = durationMs / 1000;
    int minutes = totalSeconds / 60;
    int seconds = totalSeconds % 60;
    StringBuilder builder = new StringBuilder();
    if (minutes > 0) {
      builder.append(minutes);
      builder.append("分");
    }
    return builder.append(seconds).append("秒").toString();
  }

  /**
   * Starts preview playback of the sing and backing tracks and loops it. Reaching the clip end
   * seeks back to the clip start, and finishing the song starts it again. On a playback error the
   * song's files are deleted and the page finishes. Afterwards the player seeks 500 ms before the
   * clip start and stays paused unless the page is resumed and the user left music playing.
   */
  public final void startBgm() {

    // 歌曲信息完整才开始
    if (!musicInfoIntegrity) {
      return;
    }
    // Remote volume 0 and noise suppression set up the engine for local preview before playback
    // starts.
    stannis.setRemoteBgmVolume(0);
    stannis.setEnableNoiseSuppression(true);
    bgmPlaying = true;
    Stannis.getInstance().getPlayBlockTimes();
    Stannis.getInstance().getPlayedTimeByMs();
    stannis.startBgm(StannisUtil.getSingAndBackingPaths(musicInfo),
        StannisUtil.getEmptyPathList(musicInfo), false, 1000, new BgmObserver() {
          @Override
          public void onStart(String url) {

          }

          @Override
          public void onProgressed(String url, float progress, float duration) {
            // 播放超出片段结尾时回到片段开头
            if (viewModel.mClipEndTime > 0 && viewModel.mClipStartTime > 0
                && progress > viewModel.mClipEndTime) {
              stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
            }
          }

          @Override
          public void onCompleted(String url) {
            runOnUiThread(() -> {
              startBgm();
            });
          }

          @Override
          public void onError(String url, BgmErrorType type) {
            // Deleting the files forces a fresh download the next time this song is prepared.
            for (String tmpPath : StannisUtil.getMusicFilePathList(musicInfo)) {
              FilesKt.deleteRecursively(new File(tmpPath));
            }
            runOnUiThread(() -> {
              pauseBgm();
              ToastUtil.showToast("抱歉，伴奏播放出问题了");
              IxreNixLogger.INSTANCE.reportOfflineRecordError(
                      "PREPARE_BGM_PLAY_ERROR",
                      "id:" + musicInfo.getId() + "，" + type.name() + "-" + url,
                      buildTrackParams());
              finish();
            });
          }

        });
    bgmStarted = true;
    stannis.seekBgm(Math.max((int) (viewModel.mClipStartTime) - 500, 0));
    stannis.updateBgmIndex(0, 0);

    if (mResumed) {
      if (EarbackSettings.isPlayingBgmWhenPreparing()) {
        resumeBgm();
      } else {
        pauseBgm();
      }
    } else {
      pauseBgm();
    }
  }

  /**
   * Posts the template error to the main thread, where the retry fragment is shown.
   */
  private void onResourceDownloadErrorPosted(final Throwable throwable) throws Exception {
    ThreadUtils2.post(() -> {
      onResourceDownloadError(throwable);
    });
  }

  private void onResourceDownloadError(final Throwable throwable) {
    if (isFinishing()) {
      return;
    }
    updateNetErrorVisible(false);
    IxreNixLogger.INSTANCE.reportOfflineRecordError(
        "PREPARE_RES_DOWNLOAD_FAILED", "模板加载失败，throwable：" + throwable.getMessage(),
        buildTrackParams());
  }

  /**
   * Basic tracking parameters; callers add their own keys to the returned map.
   */
  public final HashMap<String, String> buildTrackParams() {
    HashMap<String, String> params = new HashMap<>();
    params.put("music_id", musicId);
    params.put("produce_task_id", produceTaskId);
    return params;
  }

  /**
   * The argument is passed to cancelDownload and does not decide visibility; the fragment is
   * always shown, and its retry ends in onRetry.
   */
  public final void updateNetErrorVisible(boolean cancelAll) {
    if (musicInfo != null) {
      MusicDownloadManager.getInstance().cancelDownload(musicInfo, cancelAll);
    }
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.net_error_container, new NetWorkErrorFragment())
        .commitAllowingStateLoss();
  }

  /**
   * Reached from the download success, an unneeded download, a DRM result and a template load. It
   * acts only once all three conditions hold, and each call made while they hold runs the whole
   * sequence again, including startBgm. The pitch last used for this song is restored and
   * announced when non-zero.
   */
  public final void onResourcesReady() {
    if (isRecordReady()) {
      setRecordProgress(100);
      recordButton.setVisibility(View.INVISIBLE);
      recordLottieView.setVisibility(View.VISIBLE);
      recordLottieView.playAnimation();
      updateTabViews();

      bgmPitch = ProduceInfoManager.getInstance().getPitch(musicId);
      if (bgmPitch != 0) {
        ToastUtil.showToast("已设置为上次使用的升降调" + (bgmPitch > 0 ? "+" : "") + bgmPitch);
      }
      startBgm();
      KanasReporter.reportCustomStatWithMap("MUSIC_RESOURCE_PREPARED", buildTrackParams(), false);
    }
  }

  /**
   * Runs at most once per song, because a parsed lyric set is kept. A missing path or file returns
   * quietly so a later download can retry. A file that parses to nothing finishes the page.
   */
  public final void loadLyrics() {
    if (lyrics != null) {
      return;
    }

    if (musicInfo == null || TextUtils.isEmpty(musicInfo.getLyricPath())) {
      return;
    }

    File lyricFile = new File(musicInfo.getLyricPath());
    if (!lyricFile.exists()) {
      return;
    }

    lyrics = LyricsLoader.INSTANCE.parseLyrics(musicInfo.getLyricPath(), musicInfo.getId());
    if (lyrics != null && !CollectionUtils2.isEmpty(lyrics.mLines)) {
      viewModel.setLyricsLines(lyrics.mLines);
      // The chains limit is computed from the lyrics, so the chains tab is removed when the song
      // has none and split resources are preloaded when it does.
      musicInfo.chainSeqEnd = getChainSeqEnd();
      if (musicInfo.chainSeqEnd <= 0) {
        chainsRadio.setVisibility(View.GONE);
      } else {
        SplitResourceManager.Companion.getInstance().preload();
      }
      if (!isHotSegmentAvailable()) {
        hotRadio.setVisibility(View.GONE);
      }
      // Without a requested tab, the hot tab is the default when the song has a segment, otherwise
      // the full song; resolveDefaultTab may then rewrite it in clip-single mode.
      String defaultTab = getIntent().getStringExtra(EXTRA_DEFAULT_TAB);
      if (TextUtils.isEmpty(defaultTab)) {
        defaultTab = isHotSegmentAvailable() ? DEFAULT_TAB_HOT : DEFAULT_TAB_ALL;
      }
      defaultTab = resolveDefaultTab(defaultTab);
      View defaultTabView = null;
      boolean isSingleLyricSelect = false;
      if (!TextUtils.isEmpty(defaultTab)) {
        switch (defaultTab) {
          case DEFAULT_TAB_HOT:
            defaultTabView = hotRadio.getVisibility() == View.VISIBLE ? hotRadio : null;
            break;
          case DEFAULT_TAB_SELECT:
            defaultTabView = clipRadio;
            isSingleLyricSelect = true;
            break;
          case DEFAULT_TAB_SOLITAIRE:
            defaultTabView = chainsRadio.getVisibility() == View.VISIBLE ? chainsRadio : null;
            if (defaultTabView != null && isCameraShowing()) {
              mediaTypeFragment.changeToAudioMode();
            }
            break;
          case DEFAULT_TAB_ALL:
            defaultTabView = fullRadio;
            break;
          default:
            break;
        }
      }
      // An unknown or unavailable tab is reported and replaced by hot, outside clip-single mode
      // when a segment exists, or by full otherwise.
      if (defaultTabView == null) {
        Map<String, String> map = new HashMap<>();
        map.put("tabName", defaultTab);
        KanasReporter.reportCustomStatWithMap("KTV_PREPARE_ACTIVITY_DATA_ERROR", map, true);
        defaultTabView =
            isHotSegmentAvailable() && !viewModel.isClipSingle ? hotRadio : fullRadio;
      }

      selectTab(defaultTabView);
      groupTypeView.setVisibility(View.VISIBLE);
      // The clip view gets the song, lyrics and sing window; single-line selection is turned on
      // only when the select tab was requested.
      lyricClipView
          .bindClip(musicInfo, lyrics, lyrics.mDuration, isSingleLyricSelect,
              viewModel.mSingBeginTime, viewModel.mSingEndTime);

    } else {
      IxreNixLogger.INSTANCE
          .reportOfflineRecordError("PREPARE_LYRIC_IS_NULL", "id:" + musicInfo.getId(),
              buildTrackParams());
      finish();
    }
  }

  /**
   * In clip-single mode a hot request becomes the select tab with a default clip range prepared,
   * and a select request also toggles the clip view. The reset text is shown only when playback is
   * ready.
   */
  public final String resolveDefaultTab(String defaultTab) {
    if (viewModel.isClipSingle) {
      String resolvedTab;
      if (TextUtils.equals(defaultTab, DEFAULT_TAB_HOT)) {
        viewModel.prepareDefaultSelectClipRange();
        resolvedTab = DEFAULT_TAB_SELECT;
      } else {
        resolvedTab = defaultTab;
      }
      if (TextUtils.equals(defaultTab, DEFAULT_TAB_SELECT)) {
        if (isRecordReady()) {
          showResetClipText();
        }
        viewModel.updateShowClipViewData();
      }
      defaultTab = resolvedTab;
    }
    return defaultTab;
  }

  /**
   * Chains need valid == 0 and at least 10 lyric lines. They end where the ninth line from the end
   * finishes: with 30 lines that is index 21, so the last 8 lines are left out. Otherwise -1
   * disables chains.
   */
  public final long getChainSeqEnd() {
    if (musicInfo.valid == 0 && lyrics != null && lyrics.mLines != null
        && lyrics.mLines.size() >= 10) {
      Lyrics.Line line = lyrics.mLines.get(lyrics.mLines.size() - 9);
      return line.mStart + line.mDuration;
    } else {
      return -1L;
    }
  }

  @Override
  public void onBeautyClick() {
    // Nothing to do here: the beauty panel state reaches this page through onBeautyStatusChanged.
  }

  @Override
  public void onBeautyStatusChanged(boolean beautyEnabled) {
    this.beautyEnabled = beautyEnabled;
    if (cameraFragment != null) {
      if (beautyEnabled) {
        cameraFragment.openBeauty();
      } else {
        cameraFragment.closeBeauty();
      }
    }
  }

  @Override
  public void onRetry() {
    setRecordProgress(0);
    refreshMusicData();
  }

  //-------------------------video部分-------
  @Override
  public void onRecordVideoProgress(long duration) {

  }

  @Override
  public void onRecordVideoSuccess(@NotNull String videoFile, long duration) {

  }

  @Override
  public void onRecordVideoFail() {

  }
  //-------------------------video部分-------

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Handles the result for request code 100. RESULT_OK means the take is done and this page
    // closes. Any other result restores the pitch returned under bgm_pitch, or 0 when no data came
    // back, and restarts preview music.
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100) {
      if (resultCode == RESULT_OK) {
        finish();
      } else {
        if (data != null) {
          bgmPitch = data.getIntExtra("bgm_pitch", 0);
        }
        startBgm();
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Child fragments such as the sticker panel get the first chance to consume back.
    if (checkFragmentBackPressed()) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void finish() {
    // Every finish, including the error paths, posts ExitKtvRecordEvent.
    super.finish();
    EventBus.getDefault().post(new ExitKtvRecordEvent());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HeadSetChangeEvent event) {
    // Connecting a wired or Bluetooth headset removes the headset tip at once.
    HeadsetState state = event.headsetState;
    if (state == HeadsetState.WIRED_ON || state == HeadsetState.BLUETOOTH_ON) {
      hideHeadsetTip();
    }
  }

  /**
   * Starts the page only when every requested permission was granted; Unit is returned because the
   * permission callback is a Kotlin function type.
   */
  public static Unit startActivityIfGranted(Context context, Intent intent,
      Boolean allGranted) {
    // 跳转页面
    if (allGranted) {
      context.startActivity(intent);
    }
    return Unit.INSTANCE;
  }



  /**
   * Clears Fresco's in-memory image caches and turns off the recording flag set in onCreate. It
   * emits a single TRUE and completes.
   */
  public static void prepareRecordEnvironment(ObservableEmitter<Boolean> emitter)
      throws Exception {
    Fresco.getImagePipeline().clearCaches();
    ServiceLocator.INSTANCE.get(IxreNixView.class).setRecording(false);

    emitter.onNext(Boolean.TRUE);
    emitter.onComplete();
  }

  /**
   * Passes MusicInfo as a Serializable extra, which initData reads back, and waits for microphone
   * permission before starting when needed.
   */
  public static void startActivityWithMusicInfo(
      final Context context, final MusicInfo musicInfo, final long feedBegin,
      final long feedEnd, final String followId, String produceTaskId
  ) {
    final Intent intent = new Intent(context, KtvPrepareActivity.class);
    intent.putExtra("musicInfo", musicInfo);
    intent.putExtra(EXTRA_FEED_BEGIN, feedBegin);
    intent.putExtra(EXTRA_FEED_END, feedEnd);
    intent.putExtra("produceTaskId", produceTaskId);

    if (!TextUtils.isEmpty(followId)) {
      intent.putExtra("follow_id", followId);
    }
    if (hasRecordAudioPermission(context)) {
      context.startActivity(intent);
    } else {
      PermissionRequester.INSTANCE.showPermissionDialog(
          new String[]{Manifest.permission.RECORD_AUDIO}, ((BaseActivity) context),
          (c) -> startIntentIfGranted(context, intent, c)
      );
    }
  }

  /**
   * Same grant check as startActivityIfGranted, used by the MusicInfo path.
   */
  public static Unit startIntentIfGranted(Context context, Intent intent,
      Boolean allGranted) {
    // 跳转页面
    if (allGranted) {
      context.startActivity(intent);
    }
    return Unit.INSTANCE;
  }

  /**
   * Empty handlers; supplying an error consumer keeps a failure in prepareRecordEnvironment away
   * from RxJava's global error handler.
   */
  public static void onStorageCheckError(Throwable throwable) throws Exception {}

  public static void onStorageCheckSuccess(Boolean success) throws Exception {}

  /**
   * The storage dialog's button only closes the dialog, and the page is not opened.
   */
  public static void onStorageDialogConfirm(DialogInterface dialog, int which) {
  }
}
