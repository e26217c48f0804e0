/*
 * Keeps the server's system config in one shared instance. requestConfig fetches it on an io
 * thread and handles the result on the main thread. A non-null response becomes the in-memory
 * config, sets GlobalData.sShareTag and is stored as JSON in default preferences. A null response
 * or a failed request falls back to the stored JSON instead. The getters read only the in-memory
 * config and return an empty list or false until one has been loaded.
 */
package com.kwai.sun.hisense.ui.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.module.component.common.utils.PreferenceUtils;
import com.kwai.sun.hisense.ui.common.model.SystemConfigResponse;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.util.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class CommonConfig {

  /**
   * Preferences key under which saveConfig writes the latest response as JSON and loadLocalConfig
   * reads it back.
   */
  private static final String KEY_PREF_SYSTEM_CONFIG = "key_pref_system_config";

  private static final CommonConfig instance = new CommonConfig();
  /**
   * Null until saveConfig or loadLocalConfig assigns it; every getter treats null as "no config".
   */
  private SystemConfigResponse config;

  private CommonConfig() {
  }

  public static CommonConfig getInstance() {
    return instance;
  }

  /**
   * The Disposable from subscribe is dropped, so the request cannot be cancelled; both callbacks
   * run on the main thread, so config is written there.
   */
  @SuppressLint("CheckResult")
  public void requestConfig() {
    ApiClient.getInstance().apiService.getSystemConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::saveConfig, this::onRequestError);
  }

  private void saveConfig(SystemConfigResponse response) throws Exception {
    if (response != null) {
      this.config = response;
      GlobalData.sShareTag = response.shareTag;
      PreferenceUtils
          .setDefaultString(GlobalData.app(), KEY_PREF_SYSTEM_CONFIG, response.toJson());
    } else {
      loadLocalConfig();
    }
  }

  private void onRequestError(Throwable e) throws Exception {
    loadLocalConfig();
  }

  /**
   * If nothing has been stored yet the string is empty, and config and the share tag keep their
   * current values.
   */
  private void loadLocalConfig() {
    String configJson = PreferenceUtils
        .getDefaultString(GlobalData.app(), KEY_PREF_SYSTEM_CONFIG, "");
    if (!TextUtils.isEmpty(configJson)) {
      config = GsonUtils.getGson().fromJson(configJson, SystemConfigResponse.class);
      GlobalData.sShareTag = config.shareTag;
    }
  }

  public List<String> getRequestEncryptUrls() {
    // Returns the config's own list rather than a new one; the empty list is only for a missing
    // config or a missing field.
    if (config != null && config.requestEncryptUrls != null) {
      return config.requestEncryptUrls;
    } else {
      return Collections.emptyList();
    }
  }

  // 是否开启 找同款 功能
  public boolean isFindTuneEnabled() {
    if (config != null) {
      return config.enableFindTune;
    } else {
      return false;
    }
  }

  public boolean isGiftTaskEnabled() {
    if (config != null) {
      return config.enableGiftTask;
    } else {
      return false;
    }
  }
}
