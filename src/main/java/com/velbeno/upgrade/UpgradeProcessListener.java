package com.velbeno.upgrade;

import androidx.annotation.IntDef;
import androidx.annotation.UiThread;

import com.velbeno.upgrade.model.UpgradeResultInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 监听升级流程过程中详细事件的回调
 */
public interface UpgradeProcessListener {
  /**
   * Reasons passed to onUpgradeFinished. FinishedReason accepts only the codes it lists, so any
   * code passed there must also be listed in it.
   */
  int UPGRADE_FINISHED = 0;
  int NETWORK_IS_NOT_WIFI = 1;
  int GET_UPGRADE_RESULT_FAILED = 2;
  int NO_NEED_UPGRADE = 3;
  int UPGRADE_INTERVAL_TOO_SHORT = 4;
  int USER_SKIP_UPGRADE = 5;
  int USER_CANCEL_DOWNLOAD = 6;
  int DOWNLOAD_FAILED = 7;
  int DOWNLOAD_PAUSED = 8;
  int USER_CANCEL_UPGRADE = 9;
  int ANOTHER_UPGRADE_IN_PROGRESS = 10;
  int UPGRADE_PARAMETER_INVALID = 11;
  int INSTALL_FROM_MARKET = 12;
  int UPGRADE_APP_INSTALL_TIME_NOT_MEET = 13;
  //新版本小于当前版本
  int UPGRADE_VERSION_TOO_OLD = 14;

  /**
   * Checked by lint only. At runtime any int is accepted.
   */
  @IntDef({UPGRADE_FINISHED, NETWORK_IS_NOT_WIFI, GET_UPGRADE_RESULT_FAILED, NO_NEED_UPGRADE, UPGRADE_INTERVAL_TOO_SHORT,
          USER_SKIP_UPGRADE, USER_CANCEL_DOWNLOAD, DOWNLOAD_FAILED, DOWNLOAD_PAUSED, USER_CANCEL_UPGRADE,
          ANOTHER_UPGRADE_IN_PROGRESS, UPGRADE_PARAMETER_INVALID, INSTALL_FROM_MARKET,
          UPGRADE_APP_INSTALL_TIME_NOT_MEET, UPGRADE_VERSION_TOO_OLD})
  @Retention(RetentionPolicy.SOURCE)
  @interface FinishedReason {
  }

  /**
   * 开始从服务器获取更新结果
   */
  @UiThread
  void onUpgradeStart();

  /**
   * 获取到服务器的返回结果
   */
  @UiThread
  void onGetUpgradeResult(UpgradeResultInfo upgradeResultInfo);

  /**
   * 准备好展示更新结果弹窗
   */
  @UiThread
  void onDialogWillShow();

  /**
   * 更新结果弹窗消失
   */
  @UiThread
  void onDialogDismiss();

  /**
   * 开始下载 apk
   */
  @UiThread
  void onApkDownloadStart();

  /**
   * apk下载进度
   */
  @UiThread
  void onApkDownloadProgress(int progress);

  /**
   * apk下载完毕
   */
  @UiThread
  void onApkDownloadSucceeded();

  /**
   * apk即将安装(下载成功)
   */
  @UiThread
  void onApkWillInstall();

  /**
   * 更新流程结束
   */
  @UiThread
  void onUpgradeFinished(@FinishedReason int reason);
}
