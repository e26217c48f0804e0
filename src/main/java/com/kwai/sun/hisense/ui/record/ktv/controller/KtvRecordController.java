/*
 * Drives a karaoke recording screen. It reads the song, clip range and pitch from the launching
 * intent into a KtvRecordContext, starts the Stannis audio engine, binds the screen's views and
 * builds a group of presenters that hear about prepare, selection-range and sing-status changes.
 * Button taps and recording callbacks change the sing status through the context, and changeStatus
 * pauses or starts the song recorder before passing the change to every BaseKtvRecordPresenter
 * child. Background-music volume goes through applyBgmVolume, which picks a speaker attenuation
 * curve from config and headset state, and ear-return monitoring is enabled through a timed retry
 * loop.
 */
package com.kwai.sun.hisense.ui.record.ktv.controller;

import app.audio.effect.AudioEffectHelper;

import app.music.voice.MusicVoiceActingHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmevik.component.ui.record.ktv.SingStatus;
import com.zalmevik.component.ui.record.view.SoundEffectAdjustView;
import com.zalmevik.framework.common.model.editor.video_edit.model.PitchRangeDetectResult;
import com.zalmevik.framework.common.model.music.MusicInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadSetChangeEvent;
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.record.ktv.lyric.KtvLyricView;
import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.zalmevik.framework.common.ui.ui.view.seekBar.HisenceSeekBar;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.hisense.features.record.common.view.lyric.KtvDuetLyricView;
import com.kwai.hisense.features.record.utils.ProduceInfoManager;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.manager.remoteresource.RemoteResourceManager;
import com.kwai.sun.hisense.receiver.StreamVolumeChangeObserver;
import com.kwai.sun.hisense.ui.record.ktv.AudioRecordManager;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext.SelectionMode;
import com.kwai.sun.hisense.ui.record.ktv.KtvRecordUtils;
import com.kwai.sun.hisense.ui.record.ktv.callback.IKtvRecordBridge;
import com.kwai.sun.hisense.ui.record.ktv.callback.IKtvRecordListener;
import com.kwai.sun.hisense.ui.record.ktv.helper.KtvRecordWidgetConfigManager;
import com.kwai.sun.hisense.ui.record.ktv.presenter.BaseKtvRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.ISingGuideListener;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvCameraPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvCountDownPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvDragLyricPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvDuetDragLyricPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvDuetLyricRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvLyricRecordPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvNotifyTickerForClickStartPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvNotifyTickerForInterludePresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvPlayMusicPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvProgressMonitorPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvSingGuideTickerPresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvSkipPreludePresenter;
import com.kwai.sun.hisense.ui.record.ktv.presenter.KtvTopDotTickerPresenter;
import com.kwai.sun.hisense.ui.record.ktv.score.helper.OfflineDuetHelper;
import com.kwai.sun.hisense.ui.record.ktv.score.viewmodel.SingScoreViewModel;
import com.kwai.sun.hisense.ui.record.tone.TestTunePopWindow;
import com.kwai.sun.hisense.ui.record.view.RecordShootState;
import com.kwai.sun.hisense.ui.record.view.RecordShootView;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.stannis.Stannis;

import app.audio.settings.EarbackHelper;

import uiutil.DensityUtils;

import ui.builder.ViewBuilder;


import app.music2.ActivityLogger;

import app.logging2.Logger2;

import app.bridge6.FeatureFlags;

import app.util6.ClickThrottle;
import app.util6.RecordEnvironment;

import app.activity2.ChildFutureGroup;

import app.dialog2.DialogBuilder;

import app.switchconfig.SwitchConfigManagerImpl;

import app.prefs2.AppPreferences;

import resource.ApiEnvironment;

import analytics.events.RecordTrackingEvents;

import app.util8.AppContextHolder;
import app.util8.ThreadUtils2;

import app.font2.FontManager;

import service.ServiceLocator;

import app.process2.ResourcesHelper;

import app.date.DateUtil;

import duet.sing.DuetSingViewModel;

import app.task3.EarbackSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({"unused"})
public class KtvRecordController implements StreamVolumeChangeObserver.VolumeChangeListener,
    View.OnClickListener, IKtvRecordController, IKtvRecordBridge, KtvRecordContext.KtvAccRecordProgressListener {
  private static final String TAG = "KtvRecordController";

  // Ratios of current to maximum stream volume used by the speaker curves in
  // applyBgmVolumeDefault, applyBgmVolumeCurveB and applyBgmVolumeCurveC; the curves only apply
  // when neither a wired nor a Bluetooth headset is connected.
  public static final float LOW_VOLUME_RATIO = 0.2f;
  public static final float HIGH_VOLUME_RATIO = 0.85f;
  public static final float MIN_VOLUME_RATIO = 0.2f;
  public static final float UNUSED_SCALE = 0.15f;
  // Starting scales of the two tiers in applyBgmVolumeDefault: the upper tier starts at 0.25 at
  // ratio 0.85, and the middle tier starts at 0.8 at ratio 0.2.
  public static final float TIER_ONE_BASE_SCALE = 0.25f;
  public static final float TIER_TWO_BASE_SCALE = 0.8f;
  // preForwardToPreviewEditPage caps the loudspeaker stream volume at this share of the maximum.
  public static final float PRE_PREVIEW_VOLUME_RATIO = 0.7f;
  public BaseActivity activity;
  public KtvRecordContext recordContext;
  public IKtvRecordListener recordListener;
  // Performs the actual start, pause, remake and confirm of the recording; created in
  // initSongRecordController.
  public KtvSongRecordController songRecordController;
  public KtvCameraPresenter cameraPresenter;
  // Engine singleton obtained in initStannis, also handed to the record context and to the tune
  // test window.
  public Stannis stannis;

  public TextView songNameText;
  public TextView modifiedToneText;
  public ViewGroup rootView;
  public ImageView closeButton;
  public TextView titleText;
  public RecordShootView shootView;
  public TextView audioEffectButton;
  public TextView remakeButton;
  public TextView confirmButton;
  public TextView originButton;
  public TextView pauseTipText;
  public HisenceSeekBar musicSeekBar;
  public HisenceSeekBar soundSeekBar;
  public TextView soundLabelText;
  public TextView soundValueText;
  public TextView musicValueText;
  public KtvLyricView lyricView;
  public KtvDuetLyricView duetLyricView;
  public TextView earsBackText;
  public ToggleButton earsBackToggle;
  public TextView earsBackTipText;
  public SoundEffectAdjustView effectAdjustView;
  public ImageView guideImage;
  public View tuneTestButton;
  public TextView tuneTipText;
  public View tuneGuideView;
  public ConstraintLayout audioEffectInnerLayout;
  public ConstraintLayout audioEffectOuterLayout;
  public KtvSkipPreludePresenter mKtvSkipPreludePresenter;
  public KtvNotifyTickerForInterludePresenter mKtvNotifyTickerForInterludePresenter;
  public KtvPlayMusicPresenter playMusicPresenter;
  public ISingGuideListener singGuideListener;
  public KtvProgressMonitorPresenter progressMonitorPresenter;
  public KtvDragLyricPresenter dragLyricPresenter;
  public KtvDuetDragLyricPresenter duetDragLyricPresenter;
  // Holds the presenters built in initPresenters. The dispatch methods walk its children, and
  // destroy tears it down and sets it to null so later dispatches return early.
  public ChildFutureGroup presenterGroup;
  // Hides the pitch tip; applyBgmRecommend posts it after 5 seconds, and openTuneTestWindow
  // cancels it and runs it at once.
  public Runnable hideTuneTipRunnable = new Runnable() {
    @Override
    public void run() {
      tuneTipText.setVisibility(View.GONE);
    }
  };
  // Appending hashCode keeps log messages from two controller instances apart.
  public String logTag = TAG + "@" + hashCode();
  // Last status applied by changeStatus; onClickRecordButton and pause read
  // recordContext.mSingStatus instead.
  public SingStatus singStatus = SingStatus.UNSTART;
  // Consumed by resume(): the first resume after the engine is initialised starts the countdown
  // once and clears this flag; resumeFromEditActivity sets it again.
  public boolean needAutoStart = true;
  // When true, resumeFromEditActivity rebinds the music to playMusicPresenter once and clears the
  // flag.
  public boolean needRebindBgm = false;
  // Play type: 1 shows the original-vocal icon, 3 the smart icon and any other value the
  // accompaniment icon; togglePlayType cycles it, and switchMediaType passes it to the record
  // context.
  public int mediaType = 2;
  // Zero selects the two-state play-type toggle and skips the guide; other values enable the
  // three-state cycle, and 2 or 3 also persist the user's choice.
  public int playTypeConfig =
      ServiceLocator.INSTANCE.get(FeatureFlags.class).getPriority();
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  // One listener serves both seek bars; the callback tells them apart by identity.
  public HisenceSeekBar.OnProgressChangedListener progressChangedListener =
      new HisenceSeekBar.OnProgressChangedListener() {
        @Override
        public void onStartTrackingTouch(HisenceSeekBar seekBar, int progress, float stackProgress,
                                         boolean fromUser) {
        }

        @Override
        public void onProgressChanged(HisenceSeekBar seekBar, int progress, float stackProgress,
                                      boolean fromUser) {
          float scale = progress / seekBar.getMax();
          // Voice bar: sets the engine's headphone monitor volume, saves the ear-return level in
          // dB and shows the percentage.
          if (seekBar == soundSeekBar) {
            stannis.setHeadphoneMonitorVolume(
                (float) AudioEffectHelper.sliderToLinearAlt(scale));
            EarbackSettings.setEarbackVolumeDb(AudioEffectHelper.sliderToDbAlt(scale));
            soundValueText.setText(String.valueOf(AudioEffectHelper.pitchToPercent(progress)));
          } else if (seekBar == musicSeekBar) {
            float volumeTemp = (float) AudioEffectHelper.sliderToLinear(scale);
            applyBgmVolume(volumeTemp);
            EarbackSettings.setBgmDb(AudioEffectHelper.sliderToDbRange(scale));
            musicValueText.setText(String.valueOf(AudioEffectHelper.volumeToPercent(progress)));
          }
        }

        @Override
        public void onStopTrackingTouch(HisenceSeekBar seekBar, int progress, float stackProgress,
                                        boolean fromUser) {
        }
      };

  // A single shared instance, so removeCallbacks in openEarsBack, closeEarsBack and destroy can
  // cancel a pending retry.
  public EnableHeadphoneMonitorRunnable headphoneMonitorRunnable =
      new EnableHeadphoneMonitorRunnable();

  // Retries enabling the headphone monitor while retries remain
  public class EnableHeadphoneMonitorRunnable implements Runnable {
    public int retryCount;

    private EnableHeadphoneMonitorRunnable() {
    }

    public void resetRetryCount() {
      retryCount = 10;
    }

    @Override
    public void run() {
      // Each run makes one attempt to enable the monitor, and a repost happens only while the
      // count read before the decrement is positive. After resetRetryCount, the counts 10 down to
      // 0 give up to 11 attempts, 500 ms apart; the attempt at 0 does not repost.
      scheduleHeadphoneMonitorRetry(retryCount > 0);
      retryCount--;
    }
  }

  // Read from the "musicMode" extra. It decides how the clip range is taken in
  // initRecordContextFromIntent and which range initSelectionRange reports.
  public SelectionMode selectionMode;

  // Created lazily on the first tune test and reused afterwards.
  public TestTunePopWindow testTunePopWindow;

  public SingScoreViewModel viewModel;

  public DuetSingViewModel duetViewModel;

  // Only one headset dialog is kept; a new headset change dismisses the old one.
  public AlertDialog headsetDialog;
  // Last bgm volume passed to a curve method before speaker scaling; onVolumeChanged and headset
  // events apply it again.
  public float originalVolume = 1.0f;
  public StreamVolumeChangeObserver volumeObserver;
  // Chooses the fallback curve in applyBgmVolume: 2 applies the volume unchanged, 1 uses curve B
  // and any other value uses the default tiers.
  public int bgmVolumeGainExp = SwitchConfigManagerImpl.getInstance().getInt(
      "offlineBgmVolumeGainExp", 0);

  // The set-up calls run in a required order. The volume observer must exist before
  // initRecordContextFromIntent, whose initStannis applies the bgm volume. The record context must
  // exist before the view models and bindViews read it. The seek bars bound in bindViews are
  // configured by initAudioEffectPanel, and initPresenters creates the interlude presenter that
  // initSelectionRange uses. initViewState runs last because it touches views and the play-type
  // preference.
  public KtvRecordController(BaseActivity activity, SingScoreViewModel viewModel,
                             DuetSingViewModel duetViewModel,
                             boolean useCameraFragment, ViewGroup rootView,
                             IKtvRecordListener recordListener) {
    this.viewModel = viewModel;
    this.duetViewModel = duetViewModel;
    this.volumeObserver = new StreamVolumeChangeObserver(activity);
    volumeObserver.setListener(this);
    initRecordContextFromIntent(activity, rootView, recordListener, useCameraFragment);
    if (this.viewModel != null) {
      this.viewModel.initRecordContext(recordContext);
      this.viewModel.prepareData();
    }
    if (this.duetViewModel != null) {
      this.duetViewModel.initRecordContext(recordContext);
    }
    bindViews(rootView);
    updateLyricViewVisibility();
    initAudioEffectPanel();
    initSongRecordController(useCameraFragment);
    initPresenters(useCameraFragment);
    initSelectionRange();
    initViewState();
  }

  // Private wrappers reached from the UI-thread posts in changePrepareStatus, changeSelectionRange
  // and changeStatus.
  private void notifyPrepareStatus(final KtvRecordContext.PrepareStatus prepareStatus) {
    dispatchPrepareStatus(prepareStatus);
  }

  private void notifySelectionRangeChanged() {
    dispatchSelectionRangeChanged();
  }

  private void notifySingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
    dispatchSingStatusChanged(oldStatus, newStatus);
  }

  // Reports the monitor status together with the toggle state after a click.
  private void onMonitorToggleClick(final View v) {
    RecordTrackingEvents.reportMonitorSwitch(songRecordController.getMonitorStatus(),
        earsBackToggle.isToggleOn());
  }

  // Pitch from the effect adjust view is truncated to int, applied to the engine, stored in the
  // record context and passed to the score view model.
  private void applyBgmPitch(long pitch) {
    stannis.setBgmPitch((int) pitch);
    recordContext.setBgmPitch((int) pitch);
    if (viewModel != null) {
      viewModel.onToneModified((int) pitch);
    }
  }

  // Confirm is highlighted once the recorded time reaches 10 seconds (10000 ms); bindViews
  // registers this only outside CHAINS selection.
  private void updateConfirmSelected(long ts) {
    confirmButton.setSelected(ts >= 10 * 1000);
  }

  private void showPlayTypeGuide() {
    guideImage.setVisibility(View.VISIBLE);
  }

  private void hidePlayTypeGuide() {
    guideImage.setVisibility(View.GONE);
  }

  // Any touch while the guide shows hides it and drops every pending callback on mainHandler, the
  // scheduled hide included. Returning false lets the touch continue to other handlers.
  private boolean onGuideTouch(View v, MotionEvent event) {
    if (guideImage.getVisibility() == View.VISIBLE) {
      mainHandler.removeCallbacksAndMessages(null);
      guideImage.setVisibility(View.GONE);
    }
    return false;
  }

  // Negative times are shown as zero.
  private void updateRecordTime(long ts) {
    shootView.setTimeTs(ts < 0 ? 0 : ts);
  }

  // Persists the chosen pitch for this song id and shows it with an explicit sign: 3 becomes "+3",
  // while -2 and 0 are shown as they are. It also records the pitch as the recommended one, closes
  // the effect panel and hides the tip after 5 seconds.
  private void applyBgmRecommend(int tune) {
    ProduceInfoManager.getInstance()
        .setPitch(recordContext.getMusicInfo().getId(), tune);
    String note;
    if (tune > 0) {
      note = "+" + tune;
    } else {
      note = String.valueOf(tune);
    }
    tuneTipText.setText("已设置升降调" + note);
    recordContext.mBgmRecommend = tune;
    effectAdjustView.setValue(tune);
    tuneTipText.setVisibility(View.VISIBLE);
    hideAudioEffectPanel();
    ThreadUtils2.postDelayed(hideTuneTipRunnable, 5000);
    RecordTrackingEvents.reportFindTonePopup(tune);
  }

  // Returns null instead of throwing when the root is null; the result type is inferred from the
  // call site.
  public <V extends View> V $(ViewGroup root, @IdRes int id) {
    V v = (root == null) ? null : root.findViewById(id);
    return v;
  }

  public <V extends View> void $click(V view, View.OnClickListener listener) {
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  // Both headset checks read the state last recorded by HeadsetBroadcastReceiver.
  public final boolean isWiredHeadsetOn() {
    return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON;
  }

  public final boolean isBluetoothHeadsetOn() {
    return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON;
  }

  // Returns true when there is no camera presenter. Otherwise it is true when the play position
  // lies past the first lyric line's start minus the countdown: with a first line at 12000 ms and
  // a 3000 ms countdown, any position above 9000 ms gives true. While paused, onClickRecordButton
  // uses a true result to drag to the current line start instead of resuming.
  public final boolean isPlayPositionBeforeFirstLine() {
    KtvCameraPresenter presenter = cameraPresenter;
    if (null == presenter)
      return true;

    int countdownTime = KtvRecordUtils.getCountDownTimeInMillis(recordContext.getMusicInfo());
    return recordContext.getPlayPosition() > mKtvSkipPreludePresenter.getFirstLineStartTime() -
        countdownTime;
  }

  // All three dispatch methods forward a change to each presenter child that extends
  // BaseKtvRecordPresenter, and do nothing once destroy has cleared the group.
  public final void dispatchPrepareStatus(KtvRecordContext.PrepareStatus status) {
    if (presenterGroup == null) return;
    for (ViewBuilder builder : presenterGroup.getChildren()) {
      if (builder instanceof BaseKtvRecordPresenter) {
        ((BaseKtvRecordPresenter) builder).onPrepareStatusChanged(status);
      }
    }
  }

  public final void dispatchSelectionRangeChanged() {
    if (presenterGroup == null) return;
    for (ViewBuilder builder : presenterGroup.getChildren()) {
      if (builder instanceof BaseKtvRecordPresenter) {
        ((BaseKtvRecordPresenter) builder).onSelectionRangeChanged();
      }
    }
  }

  public final void dispatchSingStatusChanged(SingStatus oldStatus, SingStatus newStatus) {
    if (presenterGroup == null) return;
    for (ViewBuilder builder : presenterGroup.getChildren()) {
      if (builder instanceof BaseKtvRecordPresenter) {
        ((BaseKtvRecordPresenter) builder).onSingStatusChanged(oldStatus, newStatus);
      }
    }
  }

  public final void pauseSongRecord() {
    songRecordController.pauseRecord();
  }

  // The shoot view and the remake button change only when the song recorder reports a successful
  // start.
  public final void startSongRecord() {
    boolean result = songRecordController.startRecord();
    earsBackToggle.isToggleOn();
    if (result) {
      shootView.setState(RecordShootState.SHOOT_RECORDING);
      remakeButton.setEnabled(true);
    }
  }

  // With needDeleteAll, the shared AudioRecordManager is cleared before the song recorder remakes;
  // the score view model is reset afterwards.
  public final void doRemake(boolean needDeleteAll) {
    if (needDeleteAll) {
      AudioRecordManager.getInstance().clear();
    }
    songRecordController.remake();
    if (viewModel != null) {
      viewModel.onRemake();
    }
  }

  /**
   * Scales the bgm volume down on the loudspeaker as the system volume rises.
   */
  public final void applyBgmVolumeDefault(float originalVol) {
    originalVolume = originalVol;
    float scaleRatio = 1;
    float correctVol = originalVolume;
    boolean isHeadsetConnected = isWiredHeadsetOn() || isBluetoothHeadsetOn();
    // With a headset connected, or with the stream volume at zero, the requested volume passes
    // through unchanged.
    if (!isHeadsetConnected) {
      int nowVolume = volumeObserver.getCurrentVolume();
      int maxVolume = volumeObserver.getMaxVolume();
      if (nowVolume > 0) {
        float volumeRatio = 1.0f * nowVolume / maxVolume;
        // Upper tier: the scale falls linearly from 0.25 at ratio 0.85 to 0.2 at full volume, e.g.
        // 0.25 - 0.15 × 0.05 / 0.15 = 0.2.
        if (volumeRatio >= HIGH_VOLUME_RATIO) {
          scaleRatio = TIER_ONE_BASE_SCALE - (1.0f * (volumeRatio - HIGH_VOLUME_RATIO) * (TIER_ONE_BASE_SCALE - LOW_VOLUME_RATIO) / (1f - HIGH_VOLUME_RATIO));
        } else if (volumeRatio >= MIN_VOLUME_RATIO) {
          scaleRatio = TIER_TWO_BASE_SCALE - (1.0f * (volumeRatio - MIN_VOLUME_RATIO) * 0.65f / 0.8f);
        }
        correctVol = scaleRatio * originalVolume;
      }
    }
    Logger2.ImLogger.log("problem",
        "originalVol is " + originalVolume + ";scaleRatio is " + scaleRatio + "; correctVol is " + correctVol);
    stannis.setBgmVolume(correctVol);
  }

  // Curve B works on the speaker only. From ratio 0.2 upward the scale falls linearly from 1.0,
  // through about 0.8 at 0.6, to about 0.6 at full volume. Below 0.2, at volume zero or with a
  // headset, the volume is unchanged.
  public final void applyBgmVolumeCurveB(float originalVol) {
    originalVolume = originalVol;
    float scaleRatio = 1;
    float correctVol = originalVolume;
    boolean isHeadsetConnected = isWiredHeadsetOn() || isBluetoothHeadsetOn();
    if (!isHeadsetConnected) {
      int nowVolume = volumeObserver.getCurrentVolume();
      int maxVolume = volumeObserver.getMaxVolume();
      if (nowVolume > 0) {
        float volumeRatio = 1.0f * nowVolume / maxVolume;
        if (volumeRatio >= LOW_VOLUME_RATIO) {
          scaleRatio = (volumeRatio - 0.2f) * -0.49999997f + 1.0f;
        }
        correctVol = scaleRatio * originalVolume;
      }
    }
    Logger2.ImLogger.log("problem",
        "new bgm originalVol is " + originalVolume + ";scaleRatio is " + scaleRatio + "; correctVol is " + correctVol);
    stannis.setBgmVolume(correctVol);
  }

  // Curve C has the same shape as curve B with a steeper slope, giving a scale of about 0.675 at
  // ratio 0.6 and about 0.35 at full volume.
  public final void applyBgmVolumeCurveC(float originalVol) {
    originalVolume = originalVol;
    float scaleRatio = 1;
    float correctVol = originalVolume;
    boolean isHeadsetConnected = isWiredHeadsetOn() || isBluetoothHeadsetOn();
    if (!isHeadsetConnected) {
      int nowVolume = volumeObserver.getCurrentVolume();
      int maxVolume = volumeObserver.getMaxVolume();
      if (nowVolume > 0) {
        float volumeRatio = 1.0f * nowVolume / (maxVolume);
        if (volumeRatio >= LOW_VOLUME_RATIO) {
          scaleRatio = (volumeRatio - 0.2f) * -0.81249994f + 1.0f;
        }
        correctVol = scaleRatio * originalVolume;
      }
    }
    Logger2.ImLogger.log("problem",
        "new small originalVol is " + originalVolume + ";scaleRatio is " + scaleRatio + "; correctVol is " + correctVol);
    stannis.setBgmVolume(correctVol);
  }

  // The context's speaker stereo type takes priority: 3 selects curve C and 4 selects curve B. For
  // other values the switch-config bgmVolumeGainExp decides. Called from the music seek bar, from
  // volume and headset changes, and from initStannis.
  public final void applyBgmVolume(float originalVol) {
    int bgmVolumeCurve = bgmVolumeGainExp;
    if (recordContext.speakerStereoOutputVolumeTypeEpx == 3
        || recordContext.speakerStereoOutputVolumeTypeEpx == 4) {
      if (recordContext.speakerStereoOutputVolumeTypeEpx == 3) {
        applyBgmVolumeCurveC(originalVol);
      } else {
        applyBgmVolumeCurveB(originalVol);
      }
    } else {
      if (2 == bgmVolumeCurve) {
        stannis.setBgmVolume(originalVol);
        Logger2.ImLogger.log("problem",
            "no gain");
      } else if (1 == bgmVolumeCurve) {
        applyBgmVolumeCurveB(originalVol);
      } else {
        applyBgmVolumeDefault(originalVol);
      }
    }
  }

  public final void notifyProgressDialog(boolean t) {
    if (recordListener != null) {
      recordListener.onShowProgressDialog(t);
    }
  }

  // The shoot state is captured before pausing, so the cancel button resumes only if the screen
  // was recording or counting down when the dialog opened; onClickRecordButton then sees PAUSE and
  // resumes. The ok button returns to idle, deletes all recorded audio and starts a new countdown.
  public final void showRemakeConfirmDialog() {
    final RecordShootState state = shootView.getState();

    pauseRecord("KtvRecordController clickRemake");

    DialogBuilder<AlertDialog.Builder, AlertDialog> builder = new AlertDialog.Builder(activity);
    builder.setTitleRes(R.string.confirm_remake_this_record)
        .setPositiveButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (state == RecordShootState.SHOOT_RECORDING || state == RecordShootState.COUNTDOWN) {
              onClickRecordButton();
            }
            dialog.dismiss();
            RecordTrackingEvents.clickReRecordWindow("cancel");
          }
        })
        .setNeutralButtonRes(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            shootView.setState(RecordShootState.SHOOT_IDLE);
            doRemake(true);
            RecordTrackingEvents.clickReRecordWindow("commit");
            autoStartRecord();
          }
        });
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  // Lyrics, MIDI data and the engine are handed over only when the window is first created; later
  // calls reuse it. Any pending tip hide is cancelled and the tip is hidden at once before the
  // window shows.
  public final void openTuneTestWindow() {
    if (testTunePopWindow == null) {
      testTunePopWindow = new TestTunePopWindow(activity);
      testTunePopWindow.setStannis(stannis);
      testTunePopWindow.setLyric(recordContext.mClipLyrics);
      testTunePopWindow.setMidiData(recordContext.mMidiInfo);
      testTunePopWindow.setTuneResultListener(
          tune -> applyBgmRecommend(tune));
    }
    ThreadUtils2.removeCallbacks(hideTuneTipRunnable);
    hideTuneTipRunnable.run();
    testTunePopWindow.show();
  }

  // The tag marks where the guide was shown; tapping the effect button hides the guide and resets
  // its count.
  public final void showRecordPageTips() {
    if (EarbackSettings.shouldShowTestTuneGuide()) {
      tuneGuideView.setVisibility(View.VISIBLE);
      tuneGuideView.setTag("recording_page_tips");
      RecordTrackingEvents.showCappellaEntrance(recordContext.mMusicInfo.getId(), supportCappella(),
          "recording_page_tips");
    }
  }

  public void addVideoEntity(String file, long duration) {
    recordContext.recordVideoComplete(file, duration);
  }

  public void autoStartRecord() {
    startRecord(logTag + "AUTO START");
  }

  public final void stopSongRecord() {
    songRecordController.stopRecord();
  }

  // A non-FULL mode with a valid clip (start ≥ 0, end > start) is reported as FREE with its start
  // and length: a clip from 30000 to 90000 ms becomes FREE, 30000, 60000. HOT and CHAINS are also
  // reported as FREE, and an invalid clip reports nothing. FULL covers 0 to the total duration.
  // Interludes are prepared after the range is set.
  public final void initSelectionRange() {
    if (selectionMode != SelectionMode.FULL) {
      if (recordContext.mClipStart >= 0 &&
          recordContext.mClipEnd > recordContext.mClipStart) {
        recordContext.notifyRangeChanged(SelectionMode.FREE, (int) recordContext.mClipStart,
            (int) (recordContext.mClipEnd - recordContext.mClipStart));
      }
    } else {
      recordContext.notifyRangeChanged(SelectionMode.FULL, 0, recordContext.mTotalDuration);
    }
    mKtvNotifyTickerForInterludePresenter.prepareInterludes();
  }

  // Presenters are notified on the UI thread, whichever thread the status change came from.
  public void changePrepareStatus(KtvRecordContext.PrepareStatus prepareStatus) {
    ThreadUtils2.runOnUiThread(() -> notifyPrepareStatus(prepareStatus));
  }

  // Presenters hear about the range on the UI thread, while the score view model is told
  // immediately on the calling thread.
  public void changeSelectionRange() {
    ThreadUtils2.runOnUiThread(() -> notifySelectionRangeChanged());
    if (viewModel != null) {
      viewModel.onSelectionRangeChanged();
    }
  }

  public void changeStatus(SingStatus status) {
    // Repeating the current status does nothing. The side effects run before singStatus changes,
    // and presenters are notified in a post to the main thread.
    if (singStatus == status) return;

    switch (status) {
      case COUNTDOWN:
        shootView.setState(RecordShootState.COUNTDOWN);
        break;

      case PAUSE:
        pauseSongRecord();
        break;

      case RECORDING:
        startSongRecord();
        break;
      default:
        break;
    }

    final SingStatus oldStatus = singStatus;
    singStatus = status;
    ThreadUtils2.post(() -> notifySingStatusChanged(oldStatus, status));
  }

  // The panel slides up over 200 ms from 1.5 times the margin dimension below its rest position;
  // the animator's start value replaces the translation set just before it. Opening also reports
  // the monitor status and the cappella entrance.
  public void clickAudioEffect() {
    float translationY = AppContextHolder.getApplicationContext().getResources().getDimensionPixelSize(
        R.dimen.record_beautify_margin_top) * 1.5f;
    audioEffectOuterLayout.setVisibility(View.VISIBLE);
    audioEffectInnerLayout.setTranslationY(-translationY);
    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(audioEffectInnerLayout,
        "translationY", translationY, 0);
    translationAnimator.setInterpolator(new DecelerateInterpolator());
    translationAnimator.setDuration(200);
    translationAnimator.start();
    RecordTrackingEvents.reportMonitorStatus(songRecordController.getMonitorStatus());
    RecordTrackingEvents.showCappellaEntrance(recordContext.getMusicInfo().getId(), supportCappella(),
        "recording_tune_panel");
  }

  public void clickRemake() {
    showRemakeConfirmDialog();
  }

  // Pending enable retries are cancelled first, so a queued attempt cannot re-enable the monitor
  // after it is disabled.
  public void closeEarsBack() {
    ThreadUtils2.removeCallbacks(headphoneMonitorRunnable);
    stannis.disableHeadphoneMonitor();
  }

  public void countDown(final int count, String from) {
    playMusicPresenter.countDown(count);
  }

  // The toggle can end up on only with a wired headset on a device that supports monitoring;
  // otherwise it is turned off whatever the argument.
  public final void applyEarsBackToggle(boolean isEarbackOpened) {
    if (isWiredHeadsetOn() && isSupportHeadphoneMonitor()) {
      if (isEarbackOpened) {
        earsBackToggle.turnOn();
      } else {
        earsBackToggle.turnOff();
      }
    } else {
      earsBackToggle.turnOff();
    }
  }

  // Unregisters from EventBus, destroys the presenters, drops pending main-handler and thread
  // posts, detaches from the record context and cancels the effect button animation. The song
  // recorder is destroyed last.
  @Override
  public void destroy(boolean open) {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (presenterGroup != null) {
      presenterGroup.destroy();
      presenterGroup = null;
    }
    mainHandler.removeCallbacksAndMessages(null);
    ThreadUtils2.removeCallbacks(headphoneMonitorRunnable);
    recordContext.mAccRecordListener.remove(this);
    audioEffectButton.animate().cancel();
    ThreadUtils2.removeCallbacks(hideTuneTipRunnable);
    songRecordController.destroy(open);
  }

  // Nothing happens when the recorded duration is outside the allowed range. Otherwise the
  // recording is paused, the progress dialog hidden, the close button shown, and the song recorder
  // confirms.
  public void doConfirm() {
    if (!checkConfirmDuration()) {
      return;
    }
    pauseRecord("ktvRecordController clickConfirm");

    notifyProgressDialog(false);
    showIdleStateView();
    shootView.setState(RecordShootState.SHOOT_IDLE);
    songRecordController.confirm();
  }

  // An unsupported device, a Bluetooth headset and no headset each show their own message and
  // disable the controls. With a wired headset the controls are enabled and the saved open state
  // is applied, defaulting to on when none is saved.
  public final void updateHeadphoneMonitorState() {
    if (!isSupportHeadphoneMonitor()) {
      showEarbackUnavailable("十分抱歉，亲亲的手机暂时不支持耳返");
      return;
    }

    if (isWiredHeadsetOn()) {
      enableEarbackControls();
      Boolean openEarbackState =
          EarbackHelper.INSTANCE.getEarbackOpenState();
      if (null != openEarbackState) {
        applyEarsBackToggle(openEarbackState.booleanValue());
      } else {
        applyEarsBackToggle(true);
      }
    } else if (isBluetoothHeadsetOn()) {
      showEarbackUnavailable("无线耳机延时较大，请使用有线耳机");
    } else {
      showEarbackUnavailable("插入耳机可使用耳返功能");
    }
  }

  // Plain songs use lyricView, while duets and video material use duetLyricView. The chosen view
  // is hidden when the music has no lyric path and shown otherwise, and its scroll is reset in
  // both cases.
  public final void updateLyricViewVisibility() {
    if (recordContext == null || recordContext.getMusicInfo() == null ||
        TextUtils.isEmpty(recordContext.getMusicInfo().getLyricPath())) {
      if (!OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) && !MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
        lyricView.setVisibility(View.GONE);
      } else {
        duetLyricView.setVisibility(View.GONE);
      }
    } else {
      if (!OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) && !MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
        lyricView.setVisibility(View.VISIBLE);
      } else {
        duetLyricView.setVisibility(View.VISIBLE);
      }
    }

    if (!OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) && !MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
      lyricView.resetScroll();
    } else {
      duetLyricView.resetScroll();
    }
  }

  // With a nonzero playTypeConfig, type 1 keeps the original label (a different one for video
  // material) with the origin icon, type 3 shows the smart label and icon, and other types show
  // the accompaniment label. With config 0 only the origin on/off icon changes, and the label
  // stays the original one.
  public final void updatePlayTypeButton() {
    String text = MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo()) ? "原声" : "原唱";
    Drawable leftImg;
    if (0 != playTypeConfig) {
      int imgResId = R.drawable.record_ktv_ic_bgm_acc;
      if (mediaType == 1) {
        imgResId = R.drawable.record_ktv_ic_bgm_origin;
      } else {
        text = "伴奏";
      }
      if (mediaType == 3) {
        imgResId = R.drawable.record_ktv_ic_bgm_ai;
        text = "智能";
      }
      leftImg = ResourcesHelper.getDrawable(imgResId);
      leftImg.setBounds(0, 0, leftImg.getIntrinsicWidth(), leftImg.getIntrinsicHeight());
      originButton.setCompoundDrawables(null, leftImg, null, null);
      originButton.setText(text);
    } else {
      int imgResId = R.drawable.yuanchangoff2;
      if (mediaType == 1) {
        imgResId = R.drawable.yuanchangopen2;
      }
      leftImg = ResourcesHelper.getDrawable(imgResId);
      leftImg.setBounds(0, 0, leftImg.getIntrinsicWidth(), leftImg.getIntrinsicHeight());
      originButton.setCompoundDrawables(null, leftImg, null, null);
      originButton.setText(text);
    }
  }

  // Both gradient stops use the same white, so the result is a solid 5 × 8 dp shape with 1 dp
  // corners.
  public GradientDrawable generateBackgroundDrawable() {
    int gradientColor = getContext().getResources().getColor(R.color.white);
    int[] colors = {gradientColor, gradientColor};
    GradientDrawable gradientDrawable = new GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        colors);
    gradientDrawable.setSize(DensityUtils.dpToPx(AppContextHolder.getApplicationContext(),
        5.0f), DensityUtils.dpToPx(AppContextHolder.getApplicationContext(), 8.0f));
    gradientDrawable.setCornerRadius(
        DensityUtils.dpToPx(AppContextHolder.getApplicationContext(), 1.0f));
    return gradientDrawable;
  }

  @Override
  public Context getContext() {
    return activity;
  }

  // dragLyricPresenter is created only for non-duet, non-video material (see initPresenters), so
  // this call needs that mode.
  public int getDragLyric() {
    return dragLyricPresenter.getDragCount();
  }

  public KtvRecordContext getKtvRecordContext() {
    return recordContext;
  }

  public int getPitch() {
    return recordContext.mBgmPitch;
  }

  // True once the play position passes the range end by more than one second: an end of 60000 and
  // a position of 61500 give 60000 < 60500.
  public boolean isRecordToEnd() {
    return recordContext.mRange.getEnd() < (recordContext.mPlayPosition - 1000);
  }

  // A support flag saved for the current engine version answers at once. Otherwise the helper is
  // asked, and only a positive result is saved.
  public boolean isSupportHeadphoneMonitor() {
    if (EarbackSettings.isHeadphoneMonitorSupported(stannis.getStannisVersion())) {
      return true;
    }
    boolean supported = EarbackHelper.INSTANCE.isEarbackSupported();
    if (supported) {
      EarbackSettings.setHeadphoneMonitorInfo(true, stannis.getStannisVersion());
    }
    return supported;
  }

  public boolean isUseBeauty() {
    return recordContext.useBeauty;
  }

  public boolean isUseScoreDetail() {
    return null != viewModel && viewModel.isUseScoreDetail();
  }

  // With a nonzero config the type cycles 2 → 1 → 3 → 2 (any other value goes to 2) and is
  // persisted only for configs 2 and 3. With config 0 it flips between 2 and 1.
  public final void togglePlayType() {
    if (0 != playTypeConfig) {
      if (mediaType == 2) {
        mediaType = 1;
      } else if (mediaType == 1) {
        mediaType = 3;
      } else {
        mediaType = 2;
      }
      if (playTypeConfig == 2 || playTypeConfig == 3) {
        AppPreferences.getInstance().putInt("ktv_record_play_type", mediaType);
      }
    } else {
      if (mediaType == 2) {
        mediaType = 1;
      } else {
        mediaType = 2;
      }
    }
    updatePlayTypeButton();
  }

  // CHAINS selections skip the check. Otherwise the recorded time must lie between 10 seconds and
  // 15 minutes (900000 ms), with a toast for each bound.
  public final boolean checkConfirmDuration() {
    if (recordContext.mSelection == SelectionMode.CHAINS) {
      return true;
    }

    long ts = shootView.getTimeTs();
    if (ts < 10 * 1000) {
      UiStringUtils.postToastResId(R.string.video_duration_low_tips);
      return false;
    } else if (ts > 15 * 60 * 1000) {
      UiStringUtils.postToastResId(R.string.video_duration_high_tips);
      return false;
    }

    return true;
  }

  // Disables and dims the ear-return controls. Selecting the voice seek bar makes its touch
  // listener in bindViews swallow touches and show a toast.
  public final void showEarbackUnavailable(String msg) {
    earsBackTipText.setVisibility(View.VISIBLE);
    earsBackTipText.setText(msg);
    earsBackToggle.switchOff();
    earsBackToggle.setEnabled(false);
    earsBackToggle.setAlpha(0.3f);
    earsBackText.setAlpha(0.3f);
    soundLabelText.setAlpha(0.3f);
    soundValueText.setAlpha(0.3f);
    soundSeekBar.setAlpha(0.3f);
    soundSeekBar.setSelected(true);
  }

  // Slides the inner panel down by the same offset used to open it, and hides the outer layer only
  // when the animation ends.
  public final void hideAudioEffectPanel() {
    float translationY =
        AppContextHolder.getApplicationContext().getResources()
            .getDimensionPixelSize(R.dimen.record_beautify_margin_top) * 1.5f;
    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(audioEffectInnerLayout,
        "translationY", 0, translationY);
    translationAnimator.setInterpolator(new AccelerateInterpolator());
    translationAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        audioEffectOuterLayout.setVisibility(View.GONE);
      }
    });
    translationAnimator.setDuration(200);
    translationAnimator.start();
  }

  // Back closes an open effect panel and reports the press as handled; otherwise the caller
  // handles it.
  public boolean onBackPressed() {
    if (audioEffectOuterLayout.getVisibility() == View.VISIBLE) {
      hideAudioEffectPanel();
      return true;
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    if (!onClickInner(v.getId())) {
      ClickThrottle.isShortInterval();
    }
  }

  // Returns true for each handled id. Lyric taps show a pause tip and then toggle recording like
  // the record button.
  public boolean onClickInner(@IdRes int id) {
    if (id == R.id.close_iv) {
      if (recordListener != null) {
        recordListener.finish();
      }
      return true;
    } else if (id == R.id.record_shoot_v) {
      onClickRecordButton();
      return true;
    } else if (id == R.id.sg_lyrics) {

      pauseTipText.setText(MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo()) ?
          "轻触台词继续录制" : "轻触歌词继续录制");
      pauseTipText.setVisibility(View.VISIBLE);
      onClickRecordButton();
      return true;
    } else if (id == R.id.duet_lyrics) {
      pauseTipText.setText(MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo()) ?
          "轻触台词继续录制" : "轻触歌词继续录制");
      pauseTipText.setVisibility(View.VISIBLE);
      onClickRecordButton();
      return true;
    } else if (id == R.id.btn_confirm) {
      // Outside CHAINS the tap always reaches doConfirm, which checks the duration itself; in
      // CHAINS the confirm button must be selected.
      if (confirmButton.isSelected() || recordContext.mSelection != SelectionMode.CHAINS) {
        doConfirm();
      }
      return true;
    } else if (id == R.id.btn_remake) {
      RecordTrackingEvents.reportReRecordWithScore(viewModel);
      clickRemake();
      return true;
    } else if (id == R.id.btn_audio_effect) {
      if (tuneGuideView.getVisibility() == View.VISIBLE) {
        tuneGuideView.setVisibility(View.GONE);
        EarbackSettings.resetTestTuneGuideCount();
      }
      clickAudioEffect();
      return true;
    } else if (id == R.id.btn_origin) {
      // Duet joiners cannot change the play type; the toast ends the click.
      if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext.duetMode)) {
        ToastUtil.showToast("加入合唱不支持切换原唱");
        return true;
      }
      togglePlayType();
      RecordTrackingEvents.reportGuideAccSwitchTo(mediaType);
      switchMediaType(mediaType);
      return true;
    } else if (id == R.id.btn_tune_test) {
      if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext.duetMode)) {
        ToastUtil.showToast("加入合唱不支持调节升降调");
        return true;
      }
      // The tune test button is selected when the context allows tune testing (see initViewState);
      // the window also needs MIDI data.
      if (tuneTestButton.isSelected()) {
        if (recordContext.mMidiInfo != null) {
          showTuneTestWindow();
        } else {
          ToastUtil.showToast("midi文件下载失败，重新下载歌曲资源");
        }
      } else {
        ToastUtil.showToast("此歌曲暂不支持智能升降调");
      }
      RecordTrackingEvents.clickCappellaEntrance(recordContext.getMusicInfo().getId(),
          supportCappella(), "recording_tune_panel");
      return true;
    }
    return false;
  }

  // Acts on recordContext.mSingStatus: UNSTART starts a countdown, PAUSE resumes or drags to the
  // current line start, and RECORDING and COUNTDOWN pause. The tracked type maps FREE to
  // "customized_part", HOT to "hot_part" and any other mode to "whole_acc"; the clip extras
  // default to 0.
  public void onClickRecordButton() {
    String action;
    switch (recordContext.mSingStatus) {
      case UNSTART:
        action = "record";
        startRecord("KtvRecordController onClickRecordButton UNSTART");
        break;

      case PAUSE:
        action = "record";
        if (isPlayPositionBeforeFirstLine()) {
          if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) || MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
            duetDragLyricPresenter.dragToCurrentLineStart();
          } else {
            dragLyricPresenter.dragToCurrentLineStart();
          }
        } else {
          resumeRecord("KtvRecordController onClickRecordButton PAUSE");
        }
        break;

      case RECORDING:
        action = "pause";
        pauseRecord("KtvRecordController onClickRecordButton RECORDING");
        break;

      case COUNTDOWN:
        action = "pause";
        pauseRecord("KtvRecordController onClickRecordButton COUNTDOWN");
        break;
      default:
        action = "record";
        break;
    }
    String type = (this.selectionMode == SelectionMode.FREE ? "customized_part" : (this.selectionMode == SelectionMode.HOT ? "hot_part" : "whole_acc"));
    RecordTrackingEvents.reportRecordButton(recordContext.getMusicInfo().getId(),
        action, type,
        activity.getIntent().getLongExtra("musicClippedStart", 0),
        activity.getIntent().getLongExtra("musicClippedLength", 0));
  }

  public void onDragBackward() {
    if (null != viewModel) {
      viewModel.onDragBackward();
    }
  }

  public void onDragForward() {
    if (null != viewModel) {
      viewModel.onDragForward();
    }
  }

  // On an engine error the confirm highlight is cleared, a toast is posted, recording stops, all
  // audio is deleted and the shoot view returns to idle.
  @Override
  public void onError(int errCode, String errMsg) {
    confirmButton.setSelected(false);
    UiStringUtils.postToastText(AppContextHolder.getApplicationContext().getResources()
        .getString(R.string.ktv_record_err_msg));
    stopSongRecord();
    doRemake(true);

    shootView.setState(RecordShootState.SHOOT_IDLE);
  }

  // Runs on the main thread through EventBus. Losing the wired headset closes an open effect panel
  // while ear-return is on. The monitor state and bgm volume are recomputed, since the speaker
  // curves depend on the headset state, and a dialog appears if recording.
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(HeadSetChangeEvent event) {
    if (earsBackToggle.isToggleOn() && event.headsetState != HeadsetState.WIRED_ON &&
        audioEffectOuterLayout.getVisibility() == View.VISIBLE) {
      hideAudioEffectPanel();
    }
    updateHeadphoneMonitorState();
    applyBgmVolume(originalVolume);
    showHeadsetChangeDialog(event.headsetState);
  }

  // Progress may arrive off the main thread, so the time label update is posted.
  @Override
  public void onNotifyRefreshTs(final long ts) {
    ThreadUtils2.post(() -> updateRecordTime(ts));
  }

  @Override
  public void onPauseRecord() {
    pauseRecord("KtvRecordController onPauseRecord");
  }

  // Once prepared, the selection mode and play type are pushed down, and the remake and confirm
  // buttons are reset.
  @Override
  public void onPrepared() {
    switchSelectMode(recordContext.getSelection());
    switchMediaType(mediaType);

    remakeButton.setEnabled(false);
    confirmButton.setSelected(false);
  }

  @Override
  public void onRecordComplete() {
    songRecordController.onRecordComplete();
  }

  // A record error resets the context to UNSTART.
  @Override
  public void onRecordErr(long errCode, String errMsg) {
    recordContext.setSingStatus(SingStatus.UNSTART, "ktvRecordController RecordErr");
  }

  @Override
  public void onRecordOnCompleted(String video, long modeType) {
    onRecordComplete();
  }

  @Override
  public void onRecordProgressOnUiThread(int timeMs) {
    onNotifyRefreshTs(timeMs);
  }

  @Override
  public void onStartRecord() {
    onClickRecordButton();
  }

  @Override
  public void onVolumeChanged(int volume) {
    applyBgmVolume(originalVolume);
  }

  public void openAec(boolean enabled) {
    if (null != viewModel) {
      viewModel.openAec(enabled);
    }
  }

  public void openBeauty() {
    if (null != cameraPresenter) {
      cameraPresenter.openBeauty();
    }
  }

  // Cancels any pending attempt, refills the retry count and posts the first attempt.
  @SuppressLint("WrongConstant")
  public void openEarsBack() {
    ThreadUtils2.removeCallbacks(headphoneMonitorRunnable);
    headphoneMonitorRunnable.resetRetryCount();
    ThreadUtils2.post(headphoneMonitorRunnable);
  }

  public final void enableEarbackControls() {
    earsBackTipText.setVisibility(View.INVISIBLE);
    earsBackToggle.setEnabled(true);
    earsBackToggle.setAlpha(1.0f);
    earsBackText.setAlpha(1.0f);
    soundLabelText.setAlpha(1.0f);
    soundValueText.setAlpha(1.0f);
    soundSeekBar.setAlpha(1.0f);
    soundSeekBar.setSelected(false);
  }

  // Volume observation stops while paused. An active recording or countdown becomes PAUSE before
  // the song recorder and the engine pause, and progress monitoring stops last.
  @Override
  public void pause(boolean uiPause) {
    if (volumeObserver != null) {
      volumeObserver.unregister();
    }
    if (recordContext.mSingStatus == SingStatus.RECORDING ||
        recordContext.mSingStatus == SingStatus.COUNTDOWN) {
      recordContext.setSingStatus(SingStatus.PAUSE, "KtvRecordController pause");
    }
    songRecordController.pause(uiPause);
    if (stannis != null) {
      stannis.pause();
    }
    progressMonitorPresenter.stopMonitor();
  }

  // pauseRecord, resumeRecord and startRecord only set the context status to PAUSE, RECORDING or
  // COUNTDOWN; the from string labels the caller.
  public void pauseRecord(String from) {
    recordContext.setSingStatus(SingStatus.PAUSE, from);
  }

  // Music with a usable URL (the joiner mode is passed to that check) and lyrics plays through the
  // presenter; otherwise the status goes straight to RECORDING.
  public void play() {
    if (recordContext.mMusicInfo != null && recordContext.mMusicInfo.hashMusicUrl(
        OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext.duetMode))
        && KtvRecordUtils.hasLyric(recordContext.mMusicInfo)) {
      playMusicPresenter.play("KtvRecordController play");
    } else {
      recordContext.setSingStatus(SingStatus.RECORDING, "KtvRecordController play");
    }
  }

  // Before leaving for the preview, a loudspeaker volume at or above 70% of the maximum is lowered
  // to 70%: with a maximum of 15 and a current 12, 15 × 0.7 = 10.5 becomes 10. Zero volume or a
  // connected headset leaves it unchanged.
  public void preForwardToPreviewEditPage() {
    int nowVolume = volumeObserver.getCurrentVolume();
    int maxVolume = volumeObserver.getMaxVolume();
    if (nowVolume > 0) {
      boolean isHeadsetConnected =
          isWiredHeadsetOn() || isBluetoothHeadsetOn();
      if ((1.0f * nowVolume / maxVolume) >= PRE_PREVIEW_VOLUME_RATIO &&
          !isHeadsetConnected) {
        volumeObserver.setVolume((int) (maxVolume * PRE_PREVIEW_VOLUME_RATIO));
      }
    }
  }

  // enableHeadphoneMonitor is attempted on every call, even when isEarbackOpened is false. A
  // repost 500 ms later happens only when that attempt fails and retries remain.
  public final void scheduleHeadphoneMonitorRetry(boolean isEarbackOpened) {
    if (stannis != null && !stannis.enableHeadphoneMonitor() && isEarbackOpened) {
      ThreadUtils2.postDelayed(headphoneMonitorRunnable, 500);
    }
  }

  // Both seek bars get the shared listener before their start positions are set. A stored level
  // equal to Float.MAX_VALUE leads to a default position computed from 0.8 for music and 1.0 for
  // voice; any other stored value is converted from dB.
  public final void initAudioEffectPanel() {
    audioEffectButton.setVisibility(View.VISIBLE);
    audioEffectOuterLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideAudioEffectPanel();
      }
    });
    musicSeekBar.setOnProgressChangedListener(progressChangedListener);
    soundSeekBar.setOnProgressChangedListener(progressChangedListener);

    double bgmDb = EarbackSettings.getBgmDb();
    if (bgmDb == Float.MAX_VALUE) {
      int bgmProgress = AudioEffectHelper.dbToEqualizerPercent(0.8);
      musicSeekBar.setProgress(bgmProgress);
    } else {
      musicSeekBar.setProgress(AudioEffectHelper.dbToSliderIndex(bgmDb));
    }

    double earbackDb = EarbackSettings.getEarbackVolumeDb();
    if (earbackDb == Float.MAX_VALUE) {
      int value = AudioEffectHelper.dbToSliderFullAlt(1.0);
      soundSeekBar.setProgress(value);
    } else {
      soundSeekBar.setProgress(AudioEffectHelper.dbToSliderFull(earbackDb));
    }
  }

  // Clears the recorded audio and resets the status to UNSTART, passing the extra flag to
  // setSingStatus, then resets the buttons and the score.
  public void reBind() {
    recordContext.clearAllRecordAudios();
    recordContext.setSingStatus(SingStatus.UNSTART, true, "reBind");

    remakeButton.setEnabled(false);
    confirmButton.setSelected(false);

    if (viewModel != null) {
      viewModel.onRemake();
    }
  }

  public void recordGuideFast(int endTime, String from) {
    singGuideListener.recordGuideFast(endTime);
  }

  public void recordGuideSlow(int endTime, String from) {
    singGuideListener.recordGuideSlow(endTime);
  }

  // Volume observation restarts. The countdown starts automatically only once, when the engine is
  // initialised and needAutoStart is set.
  @Override
  public void resume() {
    if (volumeObserver != null) {
      volumeObserver.register();
    }
    songRecordController.resume();
    if (stannis != null && stannis.isInited()) {
      stannis.resume();
      if (needAutoStart) {
        needAutoStart = false;
        autoStartRecord();
      }
    }
  }

  // Marks the next resume() to auto-start and turns multi-dimensional scoring off when score
  // detail is used. For tunable or sound-beautify songs it chooses the ASR source again, and it
  // rebinds the music once if needRebindBgm was set.
  public void resumeFromEditActivity() {
    ActivityLogger.INSTANCE.logMethodInfo("resumeFromEditActivity", "reRecord from BrileDexActivity");

    needAutoStart = true;
    recordContext.isGotoEditActivity = false;
    if (null != viewModel && viewModel.isUseScoreDetail()) {
      Stannis.getInstance().enableMultiDimensionalKaraokeScore(false);
    }

    if (recordContext.mMusicInfo.canTune() || (ServiceLocator.INSTANCE.get(FeatureFlags.class).isAvailable() && recordContext.mMusicInfo.supportSoundBeautify)) {
      AsrRouter.INSTANCE.setLocalAvailable(stannis.getAsrIsAvailable());
      AsrRouter.INSTANCE.setHasLocalAsrModel((RemoteResourceManager.Companion.getInstance().isResourceReady(ApiEnvironment.materialId)));
      if (null != recordContext.getMusicInfo()) {
        // A missing manifest counts as an empty list, which sets the local language model flag to
        // false.
        List<String> urls = null == recordContext.getMusicInfo().asrFeatureManifest ? new ArrayList<>() : recordContext.getMusicInfo().asrFeatureManifest.urls;
        AsrRouter.INSTANCE.setHasLocalLanguageModel(null != urls && !urls.isEmpty());
      }
      AsrRouter.INSTANCE.setInitTag(2);
      AsrRouter.INSTANCE.chooseAsrSource();
    }

    if (needRebindBgm) {
      needRebindBgm = false;
      playMusicPresenter.bind(recordContext.getMusicInfo(), recordContext);
    }
  }

  public void resumeRecord(String from) {
    recordContext.setSingStatus(SingStatus.RECORDING, from);
  }

  // Registers for EventBus headset events once, then looks the views up under the root.
  // recordContext must already hold the music info, since the title reads it.
  public final void bindViews(ViewGroup rootView) {
    this.rootView = rootView;
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    closeButton = $(rootView, R.id.close_iv);
    titleText = $(rootView, R.id.tv_title);
    titleText.setText(recordContext.getMusicInfo().getName());
    shootView = $(rootView, R.id.record_shoot_v);
    pauseTipText = $(rootView, R.id.tv_pause_tip);
    songNameText = $(rootView, R.id.song_tv);
    modifiedToneText = $(rootView, R.id.modified_tone_tv);
    TextView durationTv = $(rootView, R.id.tv_duration);
    durationTv.setText(
        DateUtil.formatMinutesSeconds(recordContext.getRecordMaxDuration() / 1000));

    audioEffectButton = $(rootView, R.id.btn_audio_effect);
    remakeButton = $(rootView, R.id.btn_remake);
    confirmButton = $(rootView, R.id.btn_confirm);
    originButton = $(rootView, R.id.btn_origin);
    if (KtvRecordWidgetConfigManager.INSTANCE.isInExp()) {
      audioEffectButton.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesHelper
          .getDrawable(R.drawable.record_ic_tiaoyin_exp), null, null);
    }

    audioEffectInnerLayout = $(rootView, R.id.audio_effect_inner_cl);
    audioEffectOuterLayout = $(rootView, R.id.audio_effect_outer_cl);

    musicSeekBar = $(rootView, R.id.music_seekbar);
    musicSeekBar.setMax(AudioEffectHelper.getVolumeSpan());
    soundLabelText = $(rootView, R.id.sound_tv);
    soundValueText = $(rootView, R.id.tv_sound_value);
    soundValueText.setTypeface(FontManager.getOswaldMedium());
    musicValueText = $(rootView, R.id.tv_music_value);
    musicValueText.setTypeface(FontManager.getOswaldMedium());
    soundSeekBar = $(rootView, R.id.sound_seekbar);
    soundSeekBar.setMax(AudioEffectHelper.getPitchSpan());
    guideImage = $(rootView, R.id.image_guide);
    // Decides on ACTION_DOWN whether the whole gesture is swallowed: a bar selected by
    // showEarbackUnavailable consumes it and shows a toast.
    soundSeekBar.setOnTouchListener(new View.OnTouchListener() {
      public boolean consumeTouch;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          consumeTouch = v.isSelected();
          if (consumeTouch) {
            ToastUtil.showToast("未插入耳机，无法调节人声音量");
          }
        }
        return consumeTouch;
      }
    });

    lyricView = $(rootView, R.id.sg_lyrics);
    duetLyricView = $(rootView, R.id.duet_lyrics);
    earsBackText = $(rootView, R.id.ears_back_tv);
    earsBackTipText = $(rootView, R.id.tv_ears_back_tip);
    earsBackToggle = $(rootView, R.id.tb_ears_back);
    // The saved open state follows the toggle: turning it on starts the retry loop, and turning it
    // off cancels it.
    earsBackToggle.setOnToggleChanged(new ToggleButton.OnToggleChangeListener() {
      @Override
      public void onToggle(boolean on) {
        EarbackSettings.setEarbackOpened(on);
        if (on) {
          openEarsBack();
        } else {
          closeEarsBack();
        }
      }

      @Override
      public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
      }
    });
    earsBackToggle.setOnToggleClickListener(this::onMonitorToggleClick);
    effectAdjustView = $(rootView, R.id.effect_adjust_view);
    effectAdjustView.setValue(recordContext.mBgmPitch);
    effectAdjustView.setListener(pitch -> applyBgmPitch(pitch));
    tuneTestButton = $(rootView, R.id.btn_tune_test);
    if (!ServiceLocator.INSTANCE.get(FeatureFlags.class).isFindTune()) {
      tuneTestButton.setVisibility(View.GONE);
    }
    tuneTipText = $(rootView, R.id.tv_tip_tune);
    tuneGuideView = $(rootView, R.id.tv_guide_tune);

    showRecordPageTips();

    $click(closeButton, this);
    $click(confirmButton, this);
    $click(remakeButton, this);
    $click(originButton, this);
    // Android's setOnClickListener makes the view clickable even with a null listener, so taps
    // inside the inner panel don't reach the outer layout, whose click closes the panel.
    $click(audioEffectInnerLayout, null);
    $click(audioEffectButton, this);
    $click(shootView, this);
    $click(tuneTestButton, this);
    $click(lyricView, this);
    $click(duetLyricView, this);
    // CHAINS recordings don't drive the confirm highlight from the recorded time.
    if (recordContext.mSelection != SelectionMode.CHAINS) {
      shootView.addOnTimeListener(this::updateConfirmSelected);
    }

    // Duet joiners see the tone controls dimmed and the adjust view switched to mode 1.
    if (OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext.duetMode)) {
      songNameText.setText("伴奏和Ta");
      modifiedToneText.setAlpha(0.3f);
      tuneTestButton.setAlpha(0.3f);
      effectAdjustView.setAlpha(0.3f);
      effectAdjustView.mode = 1;
    }

    // Video material hides every pitch control and relabels the song name.
    if (MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
      effectAdjustView.setVisibility(View.GONE);
      modifiedToneText.setVisibility(View.GONE);
      tuneTestButton.setVisibility(View.GONE);
      tuneGuideView.setVisibility(View.GONE);
      tuneTipText.setVisibility(View.GONE);
      View tuneTestTips = rootView.findViewById(R.id.tv_tune_test_tip);
      if (tuneTestTips != null) {
        tuneTestTips.setVisibility(View.GONE);
      }
      songNameText.setText("背景音乐");
    }
  }

  // Only acts while the shoot view is recording. It pauses first, replaces any open headset dialog
  // and offers to continue; the ok button calls onClickRecordButton, which resumes from PAUSE.
  public void showHeadsetChangeDialog(HeadsetState headsetState) {
    if (shootView.getState() != RecordShootState.SHOOT_RECORDING) {
      return;
    }

    onPauseRecord();

    if (headsetDialog != null) {
      headsetDialog.dismiss();
      headsetDialog = null;
    }
    String title = activity.getResources().getString(headsetState == HeadsetState.WIRED_ON || headsetState == HeadsetState.BLUETOOTH_ON ?
        R.string.headset_on : R.string.headset_off);
    DialogBuilder<AlertDialog.Builder, AlertDialog> builder = new AlertDialog.Builder(activity);
    builder.setTitle(title)
        .setPositiveButtonRes(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setNeutralButtonRes(R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            onClickRecordButton();
          }
        });
    headsetDialog = builder.create();
    headsetDialog.show();
  }

  public void showIdleStateView() {
    closeButton.setVisibility(View.VISIBLE);
  }

  public void showTuneTestWindow() {
    pauseRecord("KtvRecordController onTuneTest");
    openTuneTestWindow();
  }

  // Starting means entering COUNTDOWN, not RECORDING.
  public void startRecord(String from) {
    recordContext.setSingStatus(SingStatus.COUNTDOWN, from);
  }

  // The score view model stops first. A pitch range result, when present, is copied into the
  // context before detection stops.
  public void stopKaraokeScore() {
    if (null != viewModel) {
      viewModel.stopKaraokeScore();
    }

    Stannis.KWPitchRangeDetectResult result = stannis.getPitchRangeDetectResult();
    if (result != null) {

      recordContext.pitchRangeDetectResult = new PitchRangeDetectResult();
      recordContext.pitchRangeDetectResult.setFundamentalFrequencyHigh(result.KWFundamentalFrequencyHigh);
      recordContext.pitchRangeDetectResult.setFundamentalFrequencyLow(result.KWFundamentalFrequencyLow);
      ActivityLogger.INSTANCE.logMethodInfo("stopKaraokeScore",
          "result.KWFundamentalFrequencyHigh :" + result.KWFundamentalFrequencyHigh + "result" +
              ".KWFundamentalFrequencyLow:" + result.KWFundamentalFrequencyLow);
    }
    stannis.stopPitchRangeDetect();
  }

  public boolean supportCappella() {
    return recordContext.canTestTune();
  }

  @Override
  public void switchMediaType(int mediaType) {
    recordContext.setSwitchType(mediaType);
  }

  @Override
  public void switchSelectMode(SelectionMode mode) {
    songRecordController.switchSelectMode(mode);
  }

  // Runs after bindViews and initPresenters. The play-type guide can change mediaType, so it runs
  // before the button and the context are updated.
  public final void initViewState() {
    remakeButton.setEnabled(false);
    confirmButton.setSelected(false);
    initPlayTypeGuide();
    updatePlayTypeButton();
    switchMediaType(mediaType);
    RecordTrackingEvents.reportGuideAccStatus(mediaType);
    updateHeadphoneMonitorState();
    this.tuneTestButton.setSelected(recordContext.canTestTune());
  }

  public final void initSongRecordController(boolean useCameraFragment) {
    songRecordController = new KtvSongRecordController(activity, rootView, recordContext);
    songRecordController.setKtvRecordListener(recordListener);
    songRecordController.setSingScoreViewModel(viewModel);
    songRecordController.isUseCamera = useCameraFragment;
  }

  // recordContext is created fresh from the intent extras. FREE and CHAINS clips come from the
  // start and length extras, HOT uses the song's hot range (the duet range in duet mode), and FULL
  // leaves the clip fields untouched. initStannis runs after the clip is set because it uses it
  // for the scoring range; the controller then listens for accompaniment record progress.
  public final void initRecordContextFromIntent(final BaseActivity activity, ViewGroup rootView,
                                                IKtvRecordListener recordListener,
                                                boolean useCameraFragment) {
    RecordEnvironment.prepare();
    this.activity = activity;
    this.recordListener = recordListener;
    recordContext = new KtvRecordContext();
    Intent intent = this.activity.getIntent();
    MusicInfo musicInfo = (MusicInfo) intent.getSerializableExtra("musicInfo");
    Serializable duetGroupsExtra = intent.getSerializableExtra("extra_duet_groups");
    ArrayList duetGroups = duetGroupsExtra != null ? (ArrayList) duetGroupsExtra : null;
    recordContext.init(activity, musicInfo, duetGroups, this,
        useCameraFragment ? KtvRecordContext.KtvStatus.MV : KtvRecordContext.KtvStatus.SING);
    recordContext.useBeauty = intent.getBooleanExtra("extra_use_beauty", true);
    recordContext.mFollowId = intent.getStringExtra("follow_id");
    selectionMode = (SelectionMode) intent.getSerializableExtra("musicMode");
    if (selectionMode == SelectionMode.FREE || selectionMode == SelectionMode.CHAINS) {
      recordContext.mClipStart = intent.getLongExtra("musicClippedStart", 0);
      long duration = intent.getLongExtra("musicClippedLength", 0);
      recordContext.mClipEnd = recordContext.mClipStart + duration;
    } else if (selectionMode == SelectionMode.HOT) {
      if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode)) {
        recordContext.mClipStart = musicInfo.getDuetHotBegin();
        recordContext.mClipEnd = musicInfo.getDuetHotEnd();
      } else {
        recordContext.mClipStart = musicInfo.getHotBegin();
        recordContext.mClipEnd = musicInfo.getHotEnd();
      }
    }

    // Joiners of a duet keep the original pitch
    if (!OfflineDuetHelper.INSTANCE.isDuetJoinerMode(recordContext.duetMode)) {
      final int choice = intent.getIntExtra("bgm_pitch", 0);
      recordContext.mBgmPitch = choice;
      // A recommended pitch also becomes the baseline recommendation.
      boolean isRecommend = intent.getBooleanExtra("is_recommend_pitch", false);
      if (isRecommend) {
        recordContext.mBgmRecommend = recordContext.mBgmPitch;
      }
    }
    initStannis();
    recordContext.mAccRecordListener.add(this);
    recordContext.mStannis = stannis;
  }

  // Skipped when playTypeConfig is 0. On first use the guide image is picked by config, shown
  // after 1 second and hidden after 6, and a touch hides it early. The preference is then set to
  // 3, 2 or 0, and configs 2 or 3 also set mediaType. Later runs restore a saved positive type; a
  // saved 0 keeps the default of 2.
  public final void initPlayTypeGuide() {
    if (0 == playTypeConfig) {
      return;
    }
    int info = AppPreferences.getInstance().getInt("ktv_record_play_type", -1);
    // -1 means the guide has not been shown yet
    if (-1 == info) {
      if (playTypeConfig == 3) {
        this.guideImage.setImageResource(R.drawable.record_ic_guide_lead_sing);
      } else {
        this.guideImage.setImageResource(R.drawable.record_ic_guide_switch_lead_sing);
      }
      mainHandler.postDelayed(KtvRecordController.this::showPlayTypeGuide, 1000);
      mainHandler.postDelayed(this::hidePlayTypeGuide, 6000);
      if (rootView != null) {
        rootView.setOnTouchListener(this::onGuideTouch);
      }
      if (playTypeConfig == 2 || playTypeConfig == 3) {
        AppPreferences.getInstance()
            .putInt("ktv_record_play_type", playTypeConfig == 3 ? 3 : 2);
        mediaType = playTypeConfig == 3 ? 3 : 2;
      } else {
        AppPreferences.getInstance().putInt("ktv_record_play_type", 0);
      }
    } else {
      if (info > 0) {
        mediaType = info;
      }
    }
  }

  // The sing guide presenter depends on the VIP flag. Duets and video material get the duet lyric
  // presenters and other songs the plain ones, and the camera presenter is added only when the
  // camera fragment is used. All presenters are added before create and bind run on the group.
  public final void initPresenters(boolean useCameraFragment) {
    presenterGroup = new ChildFutureGroup();
    if (ServiceLocator.INSTANCE.get(FeatureFlags.class).isVip()) {
      singGuideListener = new KtvSingGuideTickerPresenter();
    } else {
      singGuideListener = new KtvTopDotTickerPresenter();
    }

    mKtvSkipPreludePresenter = new KtvSkipPreludePresenter(recordContext, rootView);
    presenterGroup.add(mKtvSkipPreludePresenter);
    presenterGroup.add((BaseKtvRecordPresenter) singGuideListener);
    if (OfflineDuetHelper.INSTANCE.isDuetModel(recordContext.duetMode) || MusicVoiceActingHelper.isVideoMaterial(recordContext.getMusicInfo())) {
      duetDragLyricPresenter = new KtvDuetDragLyricPresenter();
      presenterGroup.add(duetDragLyricPresenter);
      presenterGroup.add(new KtvDuetLyricRecordPresenter());
    } else {
      dragLyricPresenter = new KtvDragLyricPresenter();
      presenterGroup.add(dragLyricPresenter);
      presenterGroup.add(new KtvLyricRecordPresenter());
    }
    presenterGroup.add(new KtvCountDownPresenter());
    mKtvNotifyTickerForInterludePresenter = new KtvNotifyTickerForInterludePresenter();
    presenterGroup.add(mKtvNotifyTickerForInterludePresenter);
    progressMonitorPresenter = new KtvProgressMonitorPresenter();
    presenterGroup.add(progressMonitorPresenter);
    presenterGroup.add(new KtvNotifyTickerForClickStartPresenter());
    playMusicPresenter = new KtvPlayMusicPresenter();
    presenterGroup.add(playMusicPresenter);
    playMusicPresenter.duetModel = recordContext.duetMode;
    playMusicPresenter.setSingScoreViewModel(viewModel);
    playMusicPresenter.setKtvDuetRecordInfoViewModel(duetViewModel);
    playMusicPresenter.showCameraFragment = useCameraFragment;
    if (useCameraFragment) {
      cameraPresenter = new KtvCameraPresenter(recordContext);
      presenterGroup.add(cameraPresenter);
    }
    presenterGroup.create(rootView);
    presenterGroup.bind(recordContext.getMusicInfo(), recordContext);
  }

  // Restarts the engine pipeline and ASR in order: ASR is destroyed, the pipeline stopped and
  // restarted, and ASR prepared with the downloaded resource. The sync offset depends on whether
  // the headset state reads "OFF". The initial bgm volume and the pitch come from the context.
  public final void initStannis() {
    stannis = Stannis.getInstance();

    applyBgmVolume(1.0f);

    Logger2.ImLogger.log(TAG, "initStannis destroy asr");
    AsrRouter.INSTANCE.destroy();
    stannis.stopPipeline();
    stannis.startPipelineForHisense();

    AsrRouter.INSTANCE.prepareAsr(stannis,
        RemoteResourceManager.Companion.getInstance().getResourcePath(ApiEnvironment.materialId));
    AsrRouter.INSTANCE.setSyncOffset(TextUtils.equals(recordContext.readHeadsetState(), "OFF") ? ServiceLocator.INSTANCE.get(FeatureFlags.class).getLevel() : ServiceLocator.INSTANCE.get(FeatureFlags.class).getSize());

    // Limit the lyric range handed to the scorer
    if (recordContext.mFullLyrics != null) {
      long clippingStart = recordContext.mClipStart;
      long clippingEnd = recordContext.mClipEnd;
      if (selectionMode == SelectionMode.FULL && recordContext.mFullLyrics.mLines.size() > 0) {
        Lyrics.Line lastLyricLine =
            recordContext.mFullLyrics.mLines.get(recordContext.mFullLyrics.mLines.size() - 1);
        // A FULL selection ends the scoring range at the end of the last lyric line: a start of
        // 180000 plus a duration of 4000 gives 184000.
        clippingEnd = lastLyricLine.mStart + lastLyricLine.mDuration;
      }
      AsrRouter.INSTANCE.setAsrVadPoints(stannis, recordContext.mFullLyrics, clippingStart,
          clippingEnd, ServiceLocator.INSTANCE.get(FeatureFlags.class).getOffset());
    }
    stannis.setBgmPitch(recordContext.getBgmPitch());
  }

  // Only starts camera recording while the context status is RECORDING; cameraPresenter is set
  // only when the camera fragment is used.
  public void startRecord() {
    if (SingStatus.RECORDING == recordContext.mSingStatus) {
      cameraPresenter.recordVideo();
    }
  }

  // Looks the id up under the current rootView and skips ids that are not found.
  public <V extends View> void $click(@IdRes int id, View.OnClickListener listener) {
    ViewGroup root = rootView;
    if (root != null && $(root, id) != null) {
      $(rootView, id).setOnClickListener(listener);
    }
  }
}
