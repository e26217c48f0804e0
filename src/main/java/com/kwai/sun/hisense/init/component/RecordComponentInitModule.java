/*
 * At app creation, registers one anonymous RecorderControl with the record component's
 * ServiceManager, so recording code reaches app-side settings through that interface alone. Most
 * methods query on each call: SystemConfigHelper, UserProfileProvider config with defaults, the
 * switch config, or UserAssistPrefs. Others route audio to AsrRouter, register or unregister the
 * KTV observers, and stop the video player. They also fetch tune config on the io scheduler and
 * create score image files for a draft. initTuneHelperAsync sets the music cache root and installs
 * encodeEditData as the MIDI converter for AutoTuneSession.
 */
package com.kwai.sun.hisense.init.component;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.audio.dump.VocalAlignCalculatorRouter;
import app.bridge6.AppFeatureApi;
import app.bridge6.UserProfileProvider;
import app.bridge6.VideoPlayer;
import app.init.InitModule;
import app.logging2.Logger2;
import app.music2.StannisUtil;
import app.music3.MusicCacheFiles;
import app.recorder.RecorderControl;
import app.service.api.NetworkClient;
import app.switchconfig.SwitchConfigManagerImpl;
import app.task3.EarbackSettings;
import app.util6.AppContextHolder;
import service.ServiceLocator;
import com.zalmevik.component.feature.record.service.ServiceManager;
import com.zalmevik.component.ui.record.util.ClipMap;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.produce.VideoStyleTemplate;
import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.base.exception.KSException;
import com.kwai.async.Async;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;
import com.kwai.editor.video_edit.helper.tune.AutoTuneSession;
import com.kwai.sun.hisense.ui.common.SystemConfigHelper;
import com.kwai.sun.hisense.ui.common.TuneConfigResponse;
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioFrameObserver;
import com.kwai.sun.hisense.ui.record.ktv.callback.KtvAudioInfoObserver;
import com.kwai.video.stannis.Stannis;
import com.kwai.video.stannis.audio.support.LocalHeadphoneMonitor;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import user.prefs.UserAssistPrefs;

import debug.DebugSettings;

public class RecordComponentInitModule extends InitModule {

  @Override
  public void onCreateApp(Application application) {
    super.onCreateApp(application);

    // The debug flag mirrors app debuggability and is set before the recorder service is
    // registered.
    DebugSettings.INSTANCE.setDebugEnabled(AppContextHolder.isDebuggable());

    // Each override reads its source when it is called rather than at registration, so a config
    // that changes later is seen.
    ServiceManager.Companion.getInstance().registerService(RecorderControl.class, new RecorderControl() {
      @Override
      public boolean isSystemFlagEnabled() {
        return SystemConfigHelper.getInstance().isEnableStannisDump();
      }

      @Override
      public boolean isSystemOptionEnabled() {
        return SystemConfigHelper.getInstance().isOpenSlAvailable();
      }

      @Override
      public void setAudioOutputTarget(@NonNull String target) {
        VocalAlignCalculatorRouter.Companion.getInstance().setRecordScene(target);
      }

      @Override
      public void applyOpenSlSetting(boolean forceOpenSl) {
        boolean forceOpenSlPlay = ServiceLocator.INSTANCE.getService(UserProfileProvider.class)
            .getConfig("forceOpenSLPlayFeed", false);
        // With forceOpenSl true, the profile flag decides, defaulting to false when it is absent.
        // With forceOpenSl false, system config decides. For example, forceOpenSl true and no
        // profile flag gives false.
        boolean userSLPlay = forceOpenSl ? forceOpenSlPlay : SystemConfigHelper.getInstance().isOpenSlAvailable();
        VocalAlignCalculatorRouter.Companion.getInstance().setUseToBDevice(userSLPlay);
        Logger2.ImLogger.info("RecordComponentInitModule",
            "useToBDeviceImplement forceUseOpenSl" + forceOpenSlPlay
                + " ignoreOpenSl:" + forceOpenSl + " useOpenSl:" + userSLPlay);
      }

      @NonNull
      @Override
      public String getSystemConfigString() {
        return SystemConfigHelper.getInstance().getStannisAudioJsonConfig();
      }

      @Override
      public boolean isSystemFeatureOn() {
        return SystemConfigHelper.getInstance().isDefaultOpenVendorHeadphoneMonitor();
      }

      @Override
      public void feedAsrAudio(@NonNull byte[] buf, int bufSize, int audioBufSize) {
        // The buffer and both sizes are passed through unchanged.
        AsrRouter.INSTANCE.onAudioData(buf, bufSize, audioBufSize);
      }

      @Override
      public void destroyAsrModel() {
        AsrRouter.INSTANCE.destroy();
      }

      @Override
      public void unregisterKtvInfoObserver() {
        KtvAudioInfoObserver.Companion.getInstance().unregister();
      }

      @Override
      public void unregisterKtvFrameObserver() {
        KtvAudioFrameObserver.getInstance().unregister();
      }

      @Override
      public void initTuneHelperAsync() {
        // This runs on a cached pool thread, so cacheRoot and midiConverter may not be set yet
        // when this method returns.
        Async.getCacheThreadPoolExecutor().execute(() -> {
          initSecurityAndTune();
        });
      }

      private void initSecurityAndTune() {
        try {
          // On KSException the stack trace is printed and cacheRoot keeps its previous value; the
          // MIDI converter below is still installed.
          MusicCacheFiles.cacheRoot = KSecurity.getSecurityValue(3);
        } catch (KSException e) {
          e.printStackTrace();
        }
        // The method reference binds this module instance, so the converter delegates to
        // encodeEditData.
        AutoTuneSession.midiConverter = RecordComponentInitModule.this::encodeEditData;
      }

      @Override
      public int getSystemConfigLevel() {
        return SystemConfigHelper.getInstance().getRecordOpenslVocalGainMaxDb();
      }

      @Override
      public int getSystemConfigIndex() {
        return SystemConfigHelper.getInstance().getRecordOpenslVocalGainOffsetDb();
      }

      @Override
      public void stopRecordService() {
        ServiceLocator.INSTANCE.getService(VideoPlayer.class).stop();
      }

      @NotNull
      @Override
      public String getUserId() {
        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId();
      }

      @Override
      public void registerKtvAudioObserver() {
        KtvAudioInfoObserver.Companion.getInstance().register();
      }

      @Override
      public boolean isSystemCapabilityEnabled() {
        return SystemConfigHelper.getInstance().isDisableSpeakerBarrageAec();
      }

      @Override
      public void registerKtvFrameObserver() {
        KtvAudioFrameObserver.getInstance().register();
      }

      @Override
      public float getSystemFloatConfig() {
        return SystemConfigHelper.getInstance().getMaxBgmBlockTimes();
      }

      @Override
      public void generateScoreImages(@NonNull BrileDexData data) {
        VideoStyleTemplate videoStyleTemplate = data.videoStyleTemplate;
        // No images are made without a style template or when score detail is disabled.
        if (null == videoStyleTemplate || !videoStyleTemplate.enableScoreDetail()) {
          return;
        }
        // A path is generated only if empty and is stored on data, so later calls reuse it. For
        // example, a formatted id "12" at 5000 ms gives "125000.png".
        if (TextUtils.isEmpty(data.scoreTemplatePath)) {
          String draftId = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatNumber(data.draftId);
          data.scoreTemplatePath = draftId + System.currentTimeMillis() + ".png";
        }
        // The AppFeatureApi call, at score-detail width and height, is made only when the file
        // does not exist yet.
        if (!new File(data.scoreTemplatePath).exists()) {
        ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getMvProgress(data, VideoStyleTemplate.SCORE_DETAIL_IMAGE_WIDTH,
                VideoStyleTemplate.SCORE_DETAIL_IMAGE_HEIGHT);
        }
        if (TextUtils.isEmpty(data.scoreRadarTemplatePath)) {
          String draftId = ServiceLocator.INSTANCE.getService(AppFeatureApi.class).formatNumber(data.draftId);
          // The radar path is built the same way but reads the clock separately, so its time part
          // can differ from the first path.
          data.scoreRadarTemplatePath = draftId + System.currentTimeMillis() + "_radar.png";
        }
        if (!new File(data.scoreRadarTemplatePath).exists()) {
          ServiceLocator.INSTANCE.getService(AppFeatureApi.class).getMvDuration(data, VideoStyleTemplate.SCORE_DETAIL_IMAGE_WIDTH,
                  VideoStyleTemplate.SCORE_DETAIL_IMAGE_HEIGHT);
        }
      }

      @Override
      public int getSystemConfigSize() {
        return SystemConfigHelper.getInstance().getDefaultMicAlignMs();
      }

      @Override
      public void fetchTuneConfig() {
        // Errors are swallowed, so on failure headphoneReady stays unchanged and no earback info
        // is saved.
        NetworkClient.getInstance().apiService.getTuneConfig(LocalHeadphoneMonitor.configKey())
                .subscribeOn(Schedulers.io())
                .subscribe((TuneConfigResponse resp) -> {
                  // Any successful response marks the headphone as ready, even when supportEf is
                  // false.
                  StannisUtil.headphoneReady = true;
                  if (resp.supportEf) {
                    // Earback info is stored together with the current Stannis version only when
                    // the server reports supportEf.
                    EarbackSettings.setHeadphoneMonitorInfo(true, Stannis.getInstance().getStannisVersion());
                  }
                }, (e) -> { });
      }

      @Override
      public void saveClipMap(@NonNull ClipMap clipMap) {
        // The clip map is persisted in UserAssistPrefs and read back by getClipMap.
        UserAssistPrefs.getInstance().setMusicClipRange(clipMap);
      }

      @NonNull
      @Override
      public ClipMap getClipMap() {
        return UserAssistPrefs.getInstance().getMusicClipRange();
      }

      @Override
      public boolean isDrmDisabled() {
        // An absent disableDrm key yields false.
        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("disableDrm", false);
      }

      @Override
      public boolean isOfflineKtvVolumeEnabled() {
        // An absent switch key yields false.
        return SwitchConfigManagerImpl.getInstance()
                .getBoolean("imvCacheOfflineKtvVolume", false);
      }

      @Override
      public int getLyricGroupEnabled() {
        // An absent enableLyricGroup key yields 0.
        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getIntOr("enableLyricGroup", 0);
      }

      @Override
      public boolean isAudiotrackDryRunDisabled() {
        // An absent disableAudiotrackDryRun key yields false.
        return ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getConfig("disableAudiotrackDryRun", false);
      }
    });
  }

  /**
   * Loads the MIDI for the edit data through MusicCacheFiles and returns its data bytes;
   * AutoTuneSession uses it once initTuneHelperAsync has run.
   */
  private byte[] encodeEditData(BrileDexData data) {
    return MusicCacheFiles.loadMidiFromEditData(data).data;
  }
}
