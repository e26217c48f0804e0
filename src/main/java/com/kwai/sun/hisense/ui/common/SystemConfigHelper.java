/*
 * Keeps the server-provided system config in one process-wide instance and exposes typed
 * accessors, each returning a fixed fallback while systemConfig is null. Building INSTANCE runs
 * loadLocalConfig, which restores the last config saved as JSON in preferences. fetchConfig later
 * replaces it with the server copy on the main thread. Both paths push danmu, ASR and buffer
 * settings into other components, preload resources and rebuild featureFlags from the config. Only
 * the fetch path also notifies listeners, persists the JSON and calls back. Many methods first
 * offer the call to PatchProxy and return its result when that result is not the
 * PatchProxyResult.class sentinel.
 */
package com.kwai.sun.hisense.ui.common;

import io.reactivex.functions.Consumer;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.zalmevik.framework.common.model.common.LoadResourceInfo;
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.common.model.MasteringSoundEffectConfig;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.util.TeenagerModeManager;
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager;
import com.kwai.editor.video_edit.helper.asr.model.AsrRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bridge6.AppFeatureApi;
import app.bridge6.VideoPlayer;

import app.util8.AppContextHolder;

import app.build.BuildInfo;

import app.process2.PreferenceHelper;

import com.google.gson.JsonElement;

import app.util6.CollectionUtils2;
import app.util6.JsonUtils;

import app.service.api.NetworkClient;

import app.prefs2.AppPreferences;

import app.logging2.Logger2;

import config2.AppConfig;

import service.ServiceLocator;

public class SystemConfigHelper {
  /**
   * Created eagerly, so the constructor's preference read happens when the class is first
   * initialized.
   */
  public static final SystemConfigHelper INSTANCE = new SystemConfigHelper();
  /**
   * Written by fetchConfig after each successful fetch and read by loadLocalConfig, so a cold
   * start begins from the last fetched config.
   */
  public static final String PREF_KEY_SYSTEM_CONFIG = "key_pref_system_config";
  /**
   * In debuggable builds, a true value here makes fetchConfig return without any request, so
   * whatever config is already loaded stays in effect.
   */
  public static final String PREF_KEY_LOCAL_CHANGE = "key_pref_system_config_local_change";
  /**
   * Exclusive upper bound in applyBufferDurations: a duration is applied only when it lies
   * strictly between 0 and 0.5.
   */
  public static final float MIN_BUFFER_THRESHOLD = 0.5f;
  /**
   * Null until a saved or fetched config parses; most accessors below null-check it before reading
   * a field.
   */
  public SystemConfigResponse systemConfig;

  /**
   * JSON object form of systemConfig, rebuilt after each load or fetch. If serialization throws,
   * it keeps its previous value, which is null before the first success.
   */
  public JsonElement featureFlags;

  /**
   * Public and final, so callers register by adding to the list directly. Entries fire only from
   * notifyServerDataInit, which runs after a successful network fetch.
   */
  public final List<IOnServerDataInitListener>
      serverDataInitListeners = new ArrayList<>(4);

  public SystemConfigHelper() {
    loadLocalConfig();
  }

  public static SystemConfigHelper getInstance() {
    return INSTANCE;
  }

  /**
   * Accessors like this return the config field when a config exists and a literal otherwise. The
   * fallback differs per method: for example isEnableExtAudioDevice, isEnableKeep and isEnableQuic
   * give true, while most flags give false.
   */
  public long getBottleActiveUserCnt() {
    return systemConfig != null ? systemConfig.bottleActiveUserCnt : 0L;
  }

  public boolean isEnableSpeakerModeAutoTune() {
    return systemConfig != null && systemConfig.enableSpeakerModeAutoTune;
  }

  public int getBottleImMinFans() {
    return systemConfig != null ? systemConfig.bottleImMinFans : 100;
  }

  public boolean isEnableExtAudioDevice() {
    return systemConfig != null ? systemConfig.enableExtAudioDevice : true;
  }

  /**
   * featureFlags is the whole config re-serialized to JSON, so flag names are the config's JSON
   * field names. Once featureFlags is set, defaultValue is used only for names it lacks.
   */
  public boolean getFeatureFlag(String flag, boolean defaultValue) {
    // When PatchProxy returns anything other than the sentinel, that value replaces the lookup
    // below.
    if (PatchProxy.isSupport(SystemConfigHelper.class)) {
      Object result = PatchProxy.applyTwoRefs(flag, defaultValue,
          this, SystemConfigHelper.class, "15");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }
    if (featureFlags != null) {
      // A JSON boolean is returned as is. A string or number goes through Boolean.parseBoolean of
      // its text, so 1 yields false, and an object or array value throws.
      JsonElement value = featureFlags.getAsJsonObject().get(flag);
      return value != null ? value.getAsBoolean() : defaultValue;
    }
    return defaultValue;
  }

  public boolean isHideRoomGame() {
    return systemConfig != null && systemConfig.hideRoomGame;
  }

  public int getDefaultMicAlignMs() {
    // Only a negative configured value is honored. Zero, including an int left unset, and any
    // positive value fall back to -250: a config of -80 returns -80, a config of 120 returns -250.
    return systemConfig != null && systemConfig.defaultMicAlignMs < 0
        ? systemConfig.defaultMicAlignMs : -250;
  }

  /**
   * Linear scan of the config's limit-free IDs using TextUtils.equals, so a null effectId matches
   * only a null entry. With no config or an empty list the result is false.
   */
  public boolean isLimitFreeEffectId(String effectId) {
    Object result = PatchProxy.applyOneRefs(effectId,
        this, SystemConfigHelper.class, "10");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    MasteringSoundEffectConfig soundEffectConfig = getMasteringSoundEffectConfig();
    if (soundEffectConfig != null && !CollectionUtils2.isListEmpty(
        soundEffectConfig.getLimitFreeEffectIds())) {

      for (String id : soundEffectConfig.getLimitFreeEffectIds()) {
        if (TextUtils.equals(effectId, id)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isDisableBrileDexCut() {
    return systemConfig != null && systemConfig.disableBrileDexCut;
  }

  public boolean isLiveHwSupportAudioOnlyMode() {
    // Defaults to true while no config exists.
    return systemConfig == null || systemConfig.liveHwSupportAudioOnlyMode;
  }

  public boolean isEnableFeedPreload() {
    return systemConfig != null && systemConfig.enableFeedPreload;
  }

  public boolean isBarrageNewStyle() {
    return systemConfig != null && systemConfig.barrageNewStyle;
  }

  public boolean isEnableFindTune() {
    return systemConfig != null && systemConfig.enableFindTune;
  }

  /**
   * Same scan as isLimitFreeEffectId, over the VIP ID list instead.
   */
  public boolean isVipEffectId(String effectId) {
    Object result = PatchProxy.applyOneRefs(effectId,
        this, SystemConfigHelper.class, "11");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    MasteringSoundEffectConfig soundEffectConfig = getMasteringSoundEffectConfig();
    if (soundEffectConfig != null && !CollectionUtils2.isListEmpty(
        soundEffectConfig.getVipEffectIds())) {

      for (String id : soundEffectConfig.getVipEffectIds()) {
        if (TextUtils.equals(effectId, id)) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isEnableFlowTune() {
    return systemConfig != null && systemConfig.enableFlowTune;
  }

  public boolean isKtvDebugEnable() {
    return systemConfig != null && systemConfig.ktvDebugEnable;
  }

  public boolean isEnableKeep() {
    return systemConfig == null || systemConfig.enableKeep;
  }

  public boolean isEnableKlinkQuic() {
    return systemConfig != null ? systemConfig.enableKlinkQuic : false;
  }

  /**
   * A configured list is returned as the config's own instance. Otherwise the result is
   * Collections.emptyList(), which is immutable, so adding to it throws.
   */
  public List<String> getRequestEncryptUrls() {
    Object result = PatchProxy.apply(null, this, SystemConfigHelper.class, "7");
    if (result != PatchProxyResult.class) {
      return (List<String>) result;
    }
    if (systemConfig != null && systemConfig.requestEncryptUrls != null) {
      return systemConfig.requestEncryptUrls;
    }
    return Collections.emptyList();
  }

  public float getMaxBgmBlockTimes() {
    return systemConfig != null ? systemConfig.maxBgmBlockTimes : 1f;
  }

  public boolean isExportForceSoftCoding() {
    return systemConfig != null ? systemConfig.exportForceSoftCoding : false;
  }

  /**
   * Listeners must not add or remove entries during onServerDataInit, since the ArrayList iterator
   * would throw ConcurrentModificationException.
   */
  public final void notifyServerDataInit() {
    if (PatchProxy.applyVoid(null, this, SystemConfigHelper.class, "17")) {
      return;
    }
    for (IOnServerDataInitListener listener : serverDataInitListeners) {
      listener.onServerDataInit();
    }
  }

  /**
   * Hands the config's preload list to ResourcePreloader; does nothing before a config exists.
   */
  public void preloadResources() {
    if (PatchProxy.applyVoid(null, this, SystemConfigHelper.class, "2")) {
      return;
    }
    if (systemConfig != null) {
      ResourcePreloader.getInstance().preloadResources(systemConfig.preloadResources);
    }
  }

  public boolean isLimitSoundBeautifyCount() {
    return systemConfig != null ? systemConfig.limitSoundBeautifyCount : false;
  }

  /**
   * An empty stored string means nothing was saved, and the method changes nothing.
   */
  public final void loadLocalConfig() {
    if (PatchProxy.applyVoid(null, this, SystemConfigHelper.class, "5")) {
      return;
    }
    final String configJson = PreferenceHelper
        .getString(AppContextHolder.getAppContext(), PREF_KEY_SYSTEM_CONFIG, "");
    if (!TextUtils.isEmpty(configJson)) {
      try {
        // On malformed JSON the exception is printed and systemConfig keeps its prior value, which
        // is null when called from the constructor.
        systemConfig = JsonUtils.getGson().fromJson(configJson, SystemConfigResponse.class);
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
      // These run even after a parse failure; each one null-checks systemConfig itself.
      applyDanmuAndAsrConfig();
      preloadResources();
      if (systemConfig != null) {
        try {
          // Flag names come from this serialization of the model, so they match the model's JSON
          // field names. A failure here is swallowed and leaves featureFlags unchanged.
          featureFlags = JsonUtils.toJsonElement(systemConfig, SystemConfigResponse.class)
              .getAsJsonObject();
        } catch (Exception e) {
        }
      }
    }
  }

  public MasteringSoundEffectConfig getMasteringSoundEffectConfig() {
    return systemConfig != null ? systemConfig.masteringSoundEffectConfig : null;
  }

  public int getRecordOpenslVocalGainMaxDb() {
    return systemConfig != null ? systemConfig.recordOpenslVocalGainMaxDb : 0;
  }

  /**
   * The 0.08f float literal is widened to double, so the fallback is about 0.0799999982, not
   * exactly 0.08.
   */
  public double getMaxAsrLostRate() {
    return systemConfig == null ? 0.08f : systemConfig.maxAsrLostRate;
  }

  public int getRecordOpenslVocalGainOffsetDb() {
    return systemConfig != null ? systemConfig.recordOpenslVocalGainOffsetDb : 0;
  }

  /**
   * -1 is the value returned before any config exists.
   */
  public int getMaxLocalAsrPackageDuration() {
    return systemConfig == null ? -1 : systemConfig.maxLocalAsrPackageDuration;
  }

  public String getStannisAudioJsonConfig() {
    return systemConfig != null ? systemConfig.stannisAudioJsonConfig : "";
  }

  public int getMcsEncodeMaxStoreFramesNum() {
    return systemConfig != null ? systemConfig.mcsEncodeMaxStoreFramesNum : 0;
  }

  /**
   * Reads systemConfig without a null check. Its only caller here, applyDanmuAndAsrConfig, calls
   * it inside a non-null guard, and any new caller must keep that precondition. Low-end devices
   * use the *Low fields, other devices the plain ones. Each minimum goes to VideoPlayer.setVolume
   * and each maximum to setPlaybackSpeed, and only when the value is strictly between 0 and 0.5:
   * 0.3 is applied, 0.5 or 0 is skipped.
   */
  public final void applyBufferDurations() {
    if (PatchProxy.applyVoid(null, this, SystemConfigHelper.class, "4")) {
      return;
    }
    if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
      if (systemConfig.minBufferDurationLow > 0 && systemConfig.minBufferDurationLow < MIN_BUFFER_THRESHOLD) {
        ServiceLocator.INSTANCE.get(VideoPlayer.class).setVolume(systemConfig.minBufferDurationLow);
      }
      if (systemConfig.maxBufferDurationLow > 0 && systemConfig.maxBufferDurationLow < MIN_BUFFER_THRESHOLD) {
        ServiceLocator.INSTANCE.get(VideoPlayer.class).setPlaybackSpeed(systemConfig.maxBufferDurationLow);
      }
    } else {
      if (systemConfig.minBufferDuration > 0 && systemConfig.minBufferDuration < MIN_BUFFER_THRESHOLD) {
        ServiceLocator.INSTANCE.get(VideoPlayer.class).setVolume(systemConfig.minBufferDuration);
      }
      if (systemConfig.maxBufferDuration > 0 && systemConfig.maxBufferDuration < MIN_BUFFER_THRESHOLD) {
        ServiceLocator.INSTANCE.get(VideoPlayer.class).setPlaybackSpeed(systemConfig.maxBufferDuration);
      }
    }
  }

  public int getMinCollectRoomVocalCount() {
    return systemConfig != null ? systemConfig.minCollectRoomVocalCount : 400;
  }

  public boolean isUseAecInOriginalSing() {
    return systemConfig == null || systemConfig.useAecInOriginalSing;
  }

  public int getMinUseLocalAsrDeviceLevel() {
    return systemConfig != null ? systemConfig.minUseLocalAsrDeviceLevel : 22;
  }

  public boolean isUseAryaAudience() {
    return systemConfig != null && systemConfig.useAryaAudience;
  }

  public LoadResourceInfo getPreloadResources() {
    return systemConfig != null ? systemConfig.preloadResources : null;
  }

  /**
   * A null or empty configured tag falls back to the built-in tag below.
   */
  public String getShareTag() {
    Object result = PatchProxy.apply(null, this, SystemConfigHelper.class, "6");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    if (systemConfig != null && !TextUtils.isEmpty(systemConfig.shareTag)) {
      return systemConfig.shareTag;
    }
    return "回森App";
  }

  public int getDaoChangStyle() {
    return systemConfig != null ? systemConfig.daoChangStyle : 0;
  }

  @Nullable
  public ArrayList<String> getSupportImageProcessHosts() {
    return systemConfig != null ? systemConfig.supportImageProcessHosts : null;
  }

  /**
   * In debuggable builds with the local-change preference set, this returns at once and callback
   * is never invoked. Otherwise the request runs on the io scheduler and the result is handled on
   * the main thread, so systemConfig is replaced there.
   */
  @SuppressLint("CheckResult")
  public void fetchConfig(@NonNull Consumer<SystemConfigResponse> callback) {
    if (PatchProxy.applyVoidOneRefs(callback, this, SystemConfigHelper.class, "1")) {
      return;
    }
    if (app.util6.AppContextHolder.isDebuggable() && PreferenceHelper
        .getBoolean(AppContextHolder.getAppContext(), PREF_KEY_LOCAL_CHANGE, false)) {
      return;
    }
    NetworkClient.getInstance().apiService.getSystemConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((systemConfigResponse -> {
          // The order is: swap in the new config, apply settings, preload, notify listeners,
          // persist the JSON, call back. featureFlags is rebuilt last, so listeners and callback
          // code that call getFeatureFlag still see the previous flags.
          systemConfig = systemConfigResponse;
          applyDanmuAndAsrConfig();
          preloadResources();
          notifyServerDataInit();
          // Persisted so that the next cold start's loadLocalConfig restores this response.
          PreferenceHelper.putString(AppContextHolder.getAppContext(),
              PREF_KEY_SYSTEM_CONFIG, systemConfigResponse.toJson());
          callback.accept(systemConfigResponse);

          try {
            featureFlags = JsonUtils.toJsonElement(systemConfig, SystemConfigResponse.class)
                .getAsJsonObject();
          } catch (Exception e) {
          }
        }), (error -> onConfigError(error)));
  }

  public boolean isUseBeforeWishlistEntrance() {
    return systemConfig != null ? systemConfig.useBeforeWishlistEntrance : false;
  }

  public double getVocalVolumeOpenslOffset() {
    return systemConfig == null ? 0.0 : systemConfig.vocalVolumeOpenslOffset;
  }

  public int getWebImageSample() {
    return systemConfig != null ? systemConfig.webImageSample : 0;
  }

  /**
   * Pushes config values into other components. Each numeric value is applied only when positive;
   * danmuDefaultAlignMs is applied when nonzero, so a negative value passes too. An unset 0 leaves
   * the component's current setting untouched.
   */
  public final void applyDanmuAndAsrConfig() {
    if (PatchProxy.applyVoid(null, this, SystemConfigHelper.class, "3")) {
      return;
    }
    if (systemConfig != null) {
      if (systemConfig.minDanmuDurationMs > 0) {
        AppConfig.INSTANCE.setInterval(systemConfig.minDanmuDurationMs);
      }
      if (systemConfig.maxDanmuDurationMs > 0) {
        AppConfig.INSTANCE.setTimeout(systemConfig.maxDanmuDurationMs);
      }
      if (systemConfig.barrageVocalProduceGain > 0) {
        AppConfig.INSTANCE.setScale(systemConfig.barrageVocalProduceGain);
      }
      if (systemConfig.danmuDefaultAlignMs != 0) {
        AppConfig.INSTANCE.setMode(systemConfig.danmuDefaultAlignMs);
      }
      if (systemConfig.maxCrossOffsetTime > 0) {
        ServiceLocator.INSTANCE.get(AppFeatureApi.class).setBarrageConflictThreshold(systemConfig.maxCrossOffsetTime);
      }
      // This can only switch full caching on. A false value never turns it off, and nothing
      // happens when no proxy exists.
      if (systemConfig.enableFullVideoFileCache && VideoCacheServerInstance.getProxy() != null) {
        VideoCacheServerInstance.getProxy().setUseFullCache(true);
      }
      if (systemConfig.asrPackDuration > 0) {
        AsrAudioFixManager.Companion.getInstance()
            .setDurationWhenTrue(systemConfig.asrPackDuration);
      }
      if (systemConfig.asrPackNoHeadsetDuration > 0) {
        AsrAudioFixManager.Companion.getInstance()
            .setDurationWhenFalse(systemConfig.asrPackNoHeadsetDuration);
      }
      if (systemConfig.pktDurAiFriendAsrIn100Ms > 0) {
        AsrAudioFixManager.Companion.getInstance()
            .setSpecialDuration(systemConfig.pktDurAiFriendAsrIn100Ms);
      }
      // Unlike the guarded values above, this is applied every time, so a false in the config
      // turns local ASR off.
      AsrRouter.INSTANCE.setEnableUseLocalAsr(systemConfig.enableLocalAsr);
      // Called last, and only inside this non-null guard, which applyBufferDurations depends on.
      applyBufferDurations();
    }
  }

  public String getGiftBoardUrl() {
    return systemConfig != null ? systemConfig.giftBoardUrl : null;
  }

  public boolean isDisableUsingCapDevice() {
    return systemConfig != null && systemConfig.disableUsingCapDevice;
  }

  public boolean isDefaultOpenVendorHeadphoneMonitor() {
    return systemConfig != null ? systemConfig.defaultOpenVendorHeadphoneMonitor : false;
  }

  public boolean isDuetSaveDraftEnable() {
    return systemConfig != null && systemConfig.duetSaveDraftEnable;
  }

  public boolean isDisableAryaLog() {
    return systemConfig != null && systemConfig.disableAryaLog;
  }

  public boolean isEnableAiChorus() {
    return systemConfig != null && systemConfig.enableAiChorus;
  }

  public boolean isDisableEvvaNixRoom() {
    return systemConfig != null && systemConfig.disableEvvaNixRoom;
  }

  /**
   * Debuggable builds report true regardless of the config.
   */
  public boolean isAiSoundBeautifyEnabled() {
    Object result = PatchProxy.apply(null, this, SystemConfigHelper.class, "14");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    if (app.util6.AppContextHolder.isDebuggable()) {
      return true;
    }
    return systemConfig != null && systemConfig.enableAiSoundBeautify;
  }

  public boolean isDisableJielongRankEntry() {
    return systemConfig != null && systemConfig.disableJielongRankEntry;
  }

  public boolean isEnableAiSoundExtraEntrance() {
    return systemConfig != null && systemConfig.enableAiSoundExtraEntrance;
  }

  /**
   * Defaults to true, so the switch is disabled until a config enables it.
   */
  public boolean isDisablePreviewOrigSingSwitch() {
    return systemConfig == null || systemConfig.disablePreviewOrigSingSwitch;
  }

  public boolean isEnableAlbumShareToKwai() {
    return systemConfig != null ? systemConfig.enableAlbumShareToKwai : false;
  }

  public boolean isDisableSpeakerBarrageAec() {
    return systemConfig != null ? systemConfig.disableSpeakerBarrageAEC : false;
  }

  public boolean isEnableAllowContentAccess() {
    return systemConfig != null ? systemConfig.enableAllowContentAccess : false;
  }

  public boolean isDisableJielongAec() {
    return systemConfig != null ? systemConfig.disableJielongAEC : false;
  }

  public boolean isEnableCollectBarrageVolume() {
    return systemConfig != null && systemConfig.enableCollectBarrageVolume;
  }

  public boolean isEnableAutoTunePreVocalAec() {
    return systemConfig != null && systemConfig.enableAutoTunePreVocalAEC;
  }

  public boolean isEnableCollectRoomVocal() {
    return systemConfig != null && systemConfig.enableCollectRoomVocal;
  }

  public boolean isEnableAutoTunePreVocalDenoise() {
    return systemConfig != null && systemConfig.enableAutoTunePreVocalDenoise;
  }

  public boolean isEnableDanmuDryAudio() {
    return systemConfig != null && systemConfig.enableDanmuDryAudio;
  }

  public boolean isEnableAutoTunePreVocalProcess() {
    return systemConfig != null && systemConfig.enableAutoTunePreVocalProcess;
  }

  public boolean isEnableExportHardweaveStickFix() {
    return systemConfig != null ? systemConfig.enableExportHardweaveStickFix : false;
  }

  public boolean isEnableBarrageMixerThreadPool() {
    return systemConfig != null && systemConfig.enableBarrageMixerThreadPool;
  }

  public boolean isEnableForceHiddenWatermark() {
    return systemConfig != null && systemConfig.enableForceHiddenWatermark;
  }

  public boolean isEnableDownloadDns() {
    return systemConfig != null && systemConfig.enableDownloadDns;
  }

  /**
   * Always false; it does not consult the config.
   */
  public boolean isAudioFeatureDisabled() {
    return false;
  }

  public boolean isEnableKdsMonitor() {
    return systemConfig != null && systemConfig.enableKDSMonitor;
  }

  public boolean isEnableExportBlockingMode() {
    return systemConfig != null && systemConfig.enableExportBlockingMode;
  }

  public boolean isEnableNewCustomService() {
    return systemConfig != null && systemConfig.enableNewCustomService;
  }

  public boolean isEnableLiveRoomEarsBack() {
    return systemConfig != null && systemConfig.enableLiveRoomEarsBack;
  }

  public boolean isEnableNewLuckBox() {
    return systemConfig != null && systemConfig.enableNewLuckBox;
  }

  public boolean isEnableLiveStreamAacNal() {
    return systemConfig != null && systemConfig.enableLiveStreamAacNal;
  }

  public boolean isEnablePayInjectWorkaround() {
    return systemConfig != null && systemConfig.enablePayInjectWorkaround;
  }

  public boolean isEnableOomMonitor() {
    return systemConfig != null && systemConfig.enableOomMonitor;
  }

  public boolean isEnableScoreDetail() {
    return systemConfig != null && systemConfig.enableScoreDetail;
  }

  public boolean isEnableOptimizePickStrategy() {
    return systemConfig != null && systemConfig.enableOptimizePickStrategy;
  }

  public boolean isEnableStannisDump() {
    return systemConfig != null && systemConfig.enableStannisDump;
  }

  /**
   * Depends on teenager mode only, not on the config: it is allowed whenever teenager mode is off.
   */
  public boolean isDeviceCapAllowed() {
    Object result = PatchProxy.apply(null, this, SystemConfigHelper.class, "12");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    return !TeenagerModeManager.INSTANCE.getTeenagerMode();
  }

  /**
   * Needs both the config's enableStannisOpenSL and no local "opensl_blocked" preference set to
   * true. Each call writes the blocked state to the log.
   */
  public boolean isOpenSlAvailable() {
    Object result = PatchProxy.apply(null, this, SystemConfigHelper.class, "13");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    boolean isOpenSlBlocked = AppPreferences
        .getInstance().getBoolean("opensl_blocked", false);
    Logger2.ImLogger.log("opensl play", "isOpenSlBlocked:" + isOpenSlBlocked);
    return systemConfig != null && systemConfig.enableStannisOpenSL
        && !isOpenSlBlocked;
  }

  public boolean isEnablePitchLine() {
    return systemConfig != null && systemConfig.enablePitchLine;
  }

  public boolean isEnableWatchDogTrick() {
    return systemConfig != null && systemConfig.enableWatchDogTrick;
  }

  public boolean isEnablePreUploadDryAudio() {
    return systemConfig != null && systemConfig.enablePreUploadDryAudio;
  }

  public String getAppMarketVersion() {
    return systemConfig != null ? systemConfig.appMarketVersion : "";
  }

  /**
   * Review mode: the running version is the one the config names as under app-market review
   * (appMarketVersion). False before a config exists or when it names none.
   */
  public boolean isReviewMode() {
    String marketVersion = getAppMarketVersion();
    // An exact string match against the build's versionName; an empty or missing market version
    // never matches.
    return !TextUtils.isEmpty(marketVersion) && marketVersion.equals(BuildInfo.versionName);
  }

  /**
   * Defaults to true with no config, while isEnableKlinkQuic defaults to false.
   */
  public boolean isEnableQuic() {
    return systemConfig == null || systemConfig.enableQuic;
  }

  /**
   * Fetch errors stop here with no retry, log or fallback.
   */
  public static void onConfigError(Throwable throwable) throws Exception {
  }

  /**
   * A beam of 15 is used until a config supplies one; getAsrBeamNoHeadset uses the same fallback.
   */
  public int getAsrBeam() {
    return systemConfig != null ? systemConfig.asrBeam : 15;
  }

  public int getAsrBeamNoHeadset() {
    return systemConfig != null ? systemConfig.asrBeamNoHeadset : 15;
  }

  public boolean isEnableSmoothAvSync() {
    return systemConfig != null && systemConfig.enableSmoothAVSync;
  }

  /**
   * Implementations are notified from notifyServerDataInit, which fetchConfig calls on the main
   * thread after each successful fetch.
   */
  public interface IOnServerDataInitListener {

    void onServerDataInit();
  }
}
