/*
 * Keeps the app's server-side system config in an eagerly built singleton and caches the last
 * response as JSON in preferences. refresh first applies the cached copy, then requests a fresh
 * one. On success, the new config replaces the cached one, is applied and saved; on error, the
 * cached one stays. Applying pushes the share tag into GlobalData and usable danmu timings into
 * AppConfig, and the getters read flags from whichever config is current.
 */
package com.kwai.sun.hisense.ui.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import config2.AppConfig;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class SystemConfigManager {

  private static final SystemConfigManager INSTANCE = new SystemConfigManager();

  public static SystemConfigManager getInstance() {
    return INSTANCE;
  }

  private SystemConfigResponse config;

  private SystemConfigManager() {
  }

  @SuppressLint("CheckResult")
  public void refresh() {
    // Applying the cache first puts settings in place before the network answers, and keeps them
    // if it fails.
    loadCachedConfig();

    ApiClient.getInstance().apiService.getSystemConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(t -> onConfigLoaded(t), e -> onConfigError(e));
  }

  private void onConfigLoaded(SystemConfigResponse t) throws Exception {
    // Assigned before applyConfig, which reads this field.
    config = t;
    applyConfig();
    PreferenceUtils
        .setDefaultString(GlobalData.app(), "key_pref_system_config", t.toJson());
  }

  private void applyConfig() {
    if (config != null) {
      GlobalData.sShareTag = config.shareTag;
      // Zero or negative values leave the AppConfig setting as it was; the align value further
      // down skips only zero, so a negative one is applied.
      if (config.minDanmuDurationMs > 0) {
        AppConfig.INSTANCE.setInterval(config.minDanmuDurationMs);
      }
      if (config.maxDanmuDurationMs > 0) {
        AppConfig.INSTANCE.setTimeout(config.maxDanmuDurationMs);
      }
      if (config.barrageVocalProduceGain > 0) {
        AppConfig.INSTANCE.setScale(config.barrageVocalProduceGain);
      }
      if (config.danmuDefaultAlignMs != 0) {
        AppConfig.INSTANCE.setMode(config.danmuDefaultAlignMs);
      }
    }
  }

  private void loadCachedConfig() {
    String savedConfig = PreferenceUtils
        .getDefaultString(GlobalData.app(), "key_pref_system_config", "");
    // The empty default means nothing is saved yet, so parsing is skipped.
    if (!TextUtils.isEmpty(savedConfig)) {
      config = GsonUtils.getGson().fromJson(savedConfig, SystemConfigResponse.class);
      applyConfig();
    }
  }

  public List<String> getEncryptUrls() {
    if (config != null && config.requestEncryptUrls != null) {
      return config.requestEncryptUrls;
    }
    // Returns an empty list instead of null, so callers can iterate without a check.
    return Collections.emptyList();
  }

  public boolean isFindTuneEnabled() {
    return config != null && config.enableFindTune;
  }

  public boolean isFeedPreloadEnabled() {
    return config != null && config.enableFeedPreload;
  }

  public boolean isGiftTaskEnabled() {
    return config != null && config.enableGiftTask;
  }

  public boolean isFeedScrollDisabled() {
    // With no config yet, feed scroll counts as disabled, while the enable flags above count as
    // off.
    return config == null || config.disableFeedScroll;
  }

  private static void onConfigError(Throwable e) throws Exception {
    // ignored; the cached config stays in use
  }
}
