/*
 * Base Application that stores the application context in a static field during onCreate, unless
 * the subclass asks to skip the common initialization, and checks the current process name against
 * the package name.
 */
package com.kwai.modules.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.common.android.SystemUtils;
import com.kwai.common.utils.Preconditions;
import com.kwai.modules.base.log.AppLog;

public abstract class BaseApplication extends Application {

  private static Context appContext;

  public boolean isMainProcess() {
    String mainProcessName = SystemUtils.getCurrentProcessName();
    AppLog.debug("process name:" + mainProcessName);
    if (TextUtils.isEmpty(mainProcessName)) {
      mainProcessName = SystemUtils.getProcessName(this);
      // When neither lookup yields a process name, the process is treated as the main one.
      if (TextUtils.isEmpty(mainProcessName)) {
        return true;
      }
    }
    return getPackageName().equals(mainProcessName);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    if (shouldSkipInit()) {
      return;
    }
    appContext = getApplicationContext();
  }

  public static Context getAppContext() {
    // Non-null only after an onCreate that did not skip initialization has run.
    Preconditions.checkNotNull(appContext, "must implement BaseApplication or ContentApplication");
    return appContext;
  }

  /**
   * 是否跳过通用的初始化
   */
  protected abstract boolean shouldSkipInit();
}
