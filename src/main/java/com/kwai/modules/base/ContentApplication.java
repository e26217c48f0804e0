/*
 * Reads the debug flag in attachBaseContext, which Android runs before onCreate. In onCreate it
 * then passes the flag to the toast helper and the common initializer and records a version
 * upgrade in preferences; both hooks do nothing extra when shouldSkipInit returns true.
 */
package com.kwai.modules.base;

import android.content.Context;

import com.kwai.common.android.SystemUtils;
import com.kwai.modules.base.core.AppInitializer;
import com.kwai.modules.base.prefs.PrefsHelper;
import com.kwai.modules.base.util.ToastHelper;

public abstract class ContentApplication extends BaseApplication {

  private static boolean debugEnabled;

  /**
   * 读取是否是Debug模式
   */
  public abstract boolean readDebugFlag();

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    if (shouldSkipInit()) {
      return;
    }

    debugEnabled = readDebugFlag();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (shouldSkipInit()) {
      return;
    }

    ToastHelper.setDebugMode(debugEnabled);

    // 通用的初始化
    AppInitializer.init(this, debugEnabled);
    // 升级
    upgradeIfNeeded();
  }

  private void upgradeIfNeeded() {
    int oldVersion = PrefsHelper.getVersionCode(0);
    // Read before the new fingerprint is written, so the previous one can be kept as the last
    // fingerprint.
    String oldFingerPrint = PrefsHelper.getFingerPrint();
    int newVersion = SystemUtils.getVersionCode(this);
    // Equal or lower versions leave preferences untouched; with a stored 0, any positive version
    // code counts as an upgrade.
    if (newVersion > oldVersion) {
      PrefsHelper.setVersionCode(newVersion);
      PrefsHelper.setLastVersionCode(oldVersion);
      PrefsHelper.setFingerPrint(SystemUtils.getFingerPrint(this));
      PrefsHelper.setLastFingerPrint(oldFingerPrint);
    }
  }

  public static boolean isDebug() {
    return debugEnabled;
  }
}
