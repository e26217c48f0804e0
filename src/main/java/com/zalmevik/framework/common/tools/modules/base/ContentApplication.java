/*
 * Application base that checks for a version change on every create, after the framework's
 * onCreate has run. It compares the installed version code with the one stored in AppVersionStore.
 * On an increase it stores the new code and name and keeps the previous ones as the last version.
 * A PatchProxy hook can take over either method.
 */
package com.zalmevik.framework.common.tools.modules.base;

import com.kwai.robust.PatchProxy;

import app.version.AppVersionStore;

import app.util8.VersionUtils;

public abstract class ContentApplication extends BaseApplication {


  @Override
  public void onCreate() {

    if (PatchProxy.applyVoid(null, this, ContentApplication.class, "1")) {
      return;
    }

    super.onCreate();
    checkVersionUpgrade();
  }

  /**
   * 检查App版本升级情况，设置最后一次启动版本
   */
  public final void checkVersionUpgrade() {

    if (PatchProxy.applyVoid(null, this, ContentApplication.class, "2")) {
      return;
    }
    int lastVersionCode = AppVersionStore.getVersionCode(0);
    String lastVersionName = AppVersionStore.getVersionName();
    int versionCode = VersionUtils.getVersionCode(this);
    // Only a higher code is written, so an equal or lower installed code leaves the store
    // untouched. Example: stored 0 (the fallback passed above) and installed 120 saves 120 as
    // current and 0 as last.
    if (versionCode > lastVersionCode) {
      AppVersionStore.setVersionCode(versionCode);
      AppVersionStore.setLastVersionCode(lastVersionCode);
      String currentVersionName = VersionUtils.getVersionName(this);
      AppVersionStore.setVersionName(currentVersionName);
      AppVersionStore.setLastVersionName(lastVersionName);
    }
  }

  /**
   * Always false, so LogcatLogger.isLoggable rejects every message and its consumeTag returns the
   * fixed tag without walking the stack.
   */
  public static boolean isLogEnabled() {
    return false;
  }
}
