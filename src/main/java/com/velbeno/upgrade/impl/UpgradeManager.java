/*
 * Drives one in-app upgrade session. startUpgrade stores the upgrade info, listeners and config,
 * registers activity lifecycle callbacks and shows the upgrade dialog, which then calls back
 * through the UpgradeViewController methods. startDownload hands the APK request to the configured
 * Downloader. Its DownloadCallback posts each event to the main thread, updates the shared state
 * field, notifies the download listeners and the process listener, and may end the session through
 * finishUpgrade. The active flag drops downloader events once the session is over. The one
 * activityCallbacks field holds either the dialog callbacks or the install-on-foreground
 * callbacks, whichever was registered first.
 */
package com.velbeno.upgrade.impl;

import config.UpgradeConfig;
import download.Downloader;
import upgrade.ApkUtils;
import upgrade.UpgradeGlobals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.kwai.sun.hisense.R;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;
import com.velbeno.upgrade.network.DownloadFileListener;

import java.util.ArrayList;
import java.util.List;

public class UpgradeManager implements UpgradeViewProvider.UpgradeViewController {

    public static final String TAG = "UpgradeM";

    // 升级信息
    public UpgradeResultInfo resultInfo;
    // 配置项
    public UpgradeConfig upgradeConfig;

    /**
     * 升级流程监听器，依次负责：通知 更新弹窗的显示与关闭、下载进度变化
     */
    public UpgradeProcessListener processListener;
    /**
     * 弹窗UI以及升级流程状态回调监听器, 负责通知升级流程改变结果
     */
    public UpgradeFinishedListener finishedListener;
    public UpgradeViewProvider viewProvider;

    // 下载进度监听器
    public List<UpgradeViewProvider.DownloadListener> downloadListeners = new ArrayList<>();

    // 弹窗显示与交互回调
    public UpgradeDialogUI.DialogInfo dialogUI = new DialogCallback();

    // 下载组件
    public Downloader downloader;
    // 当前下载任务的 id
    public int downloadId = -1;

    // Handler 切换到主线程
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // 当前应用 App Activity 生命周期回调监听
    public Application.ActivityLifecycleCallbacks activityCallbacks;
    // 弹窗 UI 的当前 activity 所属，用于判断生命周期变化时，针对性 dismiss 弹窗
    public Activity currentActivity;

    // 弹窗显示状态
    public boolean dialogShowing;
    // 升级流程是否进行中
    public boolean active;
    // 升级处理状态
    public int state = 0;

    /**
     * state goes from 0 to 1 in startDownload and from 1 to 2 in handleFinishedDownload. It
     * returns to 0 on error, on a canceled download and in cancelDialog, and
     * DialogCallback.getType passes the raw value to the dialog.
     */
    private static final int STATE_NOT_START = 0; // 未开始下载
    private static final int STATE_DOWNLOADING = 1;  // 正在下载
    private static final int STATE_DOWNLOAD_FINISHED = 2;  // 下载完毕
    /**
     * Must run on the UI thread before the other methods, because cancelUpgrade, startDownload and
     * the download handlers read resultInfo and upgradeConfig without null checks. The downloader
     * is fetched again from UpgradeGlobals on every call.
     */
    @UiThread
    public void startUpgrade(UpgradeResultInfo info, UpgradeProcessListener processListener,
                             UpgradeViewProvider viewProvider, UpgradeFinishedListener finishedListener,
                             UpgradeConfig upgradeConfig) {
        this.resultInfo = info;
        this.processListener = processListener;
        this.viewProvider = viewProvider;
        this.finishedListener = finishedListener;
        this.upgradeConfig = upgradeConfig;

        this.downloader = UpgradeGlobals.getConfig().getDownloader();

        active = true;
        // 监听App的前后台切换
        if (activityCallbacks == null) {
            // These callbacks show the dialog again whenever any activity resumes and hide it when
            // the activity it was shown on pauses. They are skipped if any callback object is
            // already held, including the install callbacks.
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityResumed(Activity activity) {
                    showDialogIfNeeded();
                }

                @Override public void onActivityPaused(Activity activity) {
                    if (currentActivity == activity) {
                        dismissDialogUI();
                    }
                }
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            };
            UpgradeGlobals.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        }
        showDialogIfNeeded();
    }

    /**
     * Arms a retry of tryInstallOnForeground on the next activity start. It does nothing if a
     * callback object is already registered.
     */
    public final void registerActivityCallbacks() {
        if (activityCallbacks == null) {
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityStarted(Activity activity) {
                    tryInstallOnForeground();
                }
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) { }
            };

            UpgradeGlobals.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    public final void unregisterActivityCallbacks() {
        if (activityCallbacks != null) {
            UpgradeGlobals.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }
    }

    /**
     * Installs only when a current activity exists and its full class name exactly matches no
     * entry in installBlockedActivities. For example, with the list [com.x.Splash], being on
     * com.x.Splash defers the install to the next activity start, while being on com.x.Main
     * installs now.
     */
    public final void tryInstallOnForeground() {
        Activity activity = UpgradeGlobals.getActivityProvider().getCurrentActivity();

        if (activity == null) {
            registerActivityCallbacks();
        } else {
            String name = activity.getClass().getName();
            boolean inValidPage = false;
            for (String s : upgradeConfig.installBlockedActivities) {
                if (s.equals(name)) {
                    inValidPage = true;
                    break;
                }
            }
            if (!inValidPage) {
                // Unregistering before posting keeps later activity starts from queuing a second
                // install.
                unregisterActivityCallbacks();
                mainHandler.post(() -> installOnActivity(activity));
            } else {
                registerActivityCallbacks();
            }
        }
    }

    /**
     * The dialogShowing guard keeps repeated resumes from stacking dialogs. currentActivity is
     * recorded even when showing fails.
     */
    public final void showDialogIfNeeded() {
        if (!dialogShowing) {
            currentActivity = UpgradeGlobals.getActivityProvider().getCurrentActivity();
            // 展示弹窗, 展示成功才去通知dialog show的回调
            if(UpgradeDialogUI.showDialog(dialogUI, upgradeConfig)) {
                dialogShowing = true;
                if (processListener != null) {
                    processListener.onDialogWillShow();
                }
            }

            // The hint is saved on every call made while the dialog is not showing, even if
            // showing failed. It passes -1 in the slot where onComplete passes fileSize.
            CanvasSizeChangedEvent.InstallHintInfo hintInfo = new CanvasSizeChangedEvent.InstallHintInfo(
                    resultInfo.upgradeId, resultInfo.versionCode, resultInfo.versionName, System.currentTimeMillis(), -1);
            CanvasSizeChangedEvent.saveInstallHintInfo(hintInfo);
        }
    }

    /**
     * 取消升级，强更时不做处理
     */
    @UiThread
    @Override
    public void cancelUpgrade() {
        // With a forced upgrade the dialog stays up and the session stays active.
        if (resultInfo.forceUpgrade) {
            return;
        }
        dismissDialog();
        // 升级取消
        finishUpgrade(5);
    }

    @UiThread
    @Override
    public void removeDownloadListener(UpgradeViewProvider.DownloadListener listener) {
        downloadListeners.remove(listener);
    }

    @UiThread
    @Override
    public void addDownloadListener(UpgradeViewProvider.DownloadListener listener) {
        downloadListeners.add(listener);
    }

    @UiThread
    @Override
    public void onDialogAction() {
    }

    /**
     * The backup URL is used only when the config flag is set and the backup URL is non-empty.
     * Otherwise the primary URL is returned unchecked.
     */
    public final String getDownloadUrl() {
        if (upgradeConfig.useBackupUrl && !TextUtils.isEmpty(resultInfo.backupDownloadUrl)) {
            return resultInfo.backupDownloadUrl;
        }
        return resultInfo.downloadUrl;
    }
    /**
     * The file name comes from versionName, so installApk finds the same file through
     * getApkFilePath. The returned id is kept for cancelDialog.
     */
    public final void requestDownload(boolean isBreakPoint, boolean isDownloadInstall) {
        downloadId = downloader.download(
                getDownloadUrl(),
                CanvasSizeChangedEvent.getDownloadDirectory(),
                CanvasSizeChangedEvent.getApkFileName(resultInfo.versionName),
                isBreakPoint, isDownloadInstall, upgradeConfig.downloadOptions, upgradeConfig.downloadExtras,
                new DownloadCallback());
    }

    @Override
    @UiThread
    public void startDownload() {
        // The package check runs before the state check, so the session ends with this code even
        // while a download is already running.
        if (resultInfo.checkPackageBeforeDownload
                && ApkUtils.isPackageBlocked(UpgradeGlobals.getApplication().getPackageName())) {
            finishUpgrade(12);
            dismissDialog();
            return;
        }

        // Repeated taps during a download are ignored. After a finished download state is 2, so a
        // new download can start.
        if (state == STATE_DOWNLOADING) {
            return;
        }

        // dialog 消息回调
        if (processListener != null) {
            processListener.onApkDownloadStart();
        }
        // UI 交互回调
        List<UpgradeViewProvider.DownloadListener> list = new ArrayList<>(downloadListeners);
        for (UpgradeViewProvider.DownloadListener downloadListener : list) {
            downloadListener.onDownloadStart();
        }
        state = STATE_DOWNLOADING;

        // 若是强更，不走断点下载，下载后安装
        if (resultInfo.forceUpgrade) {
            // Forced upgrade: no resume from a partial file, and isDownloadInstall is true.
            requestDownload(false, true);
        } else {
            // 如果配置了前台安装，则走断点下载逻辑
            if (upgradeConfig.installBlockedActivities.size() > 0) {
                // With a blocked-activity list the download does not install by itself. onComplete
                // posts tryInstallOnForeground instead.
                requestDownload(true, false);
            } else {
                // 否则断点下载后直接安装
                requestDownload(true, true);
            }
        }
        // 隐藏窗口
        if (resultInfo.forceUpgrade) {
            // force update and press download btn, we have nothing to do
        } else {
            // dismissDialog also unregisters the lifecycle callbacks, so the dialog does not come
            // back on resume while the download goes on.
            dismissDialog();
        }
    }

    /**
     * 结束此次升级
     *
     * @param result 升级结果
     */
    public final void finishUpgrade(int result) {
        // Only the first result of a session is reported. Later calls return here until
        // startUpgrade sets active again.
        if (!active) {
            return;
        }
        active = false;
        if (processListener != null) {
            processListener.onUpgradeFinished(result);
        }
        if (finishedListener != null) {
            // finishedListener is posted to the main thread, so it runs after the current call has
            // returned.
            mainHandler.post(() -> notifyUpgradeFinished());
        }
    }

    private void notifyUpgradeFinished() {
        finishedListener.onUpgradeFinished();
    }
    @UiThread
    @Override
    public void installApk(Context context) {
        // Uses the same versionName-based path that requestDownload wrote to.
        ApkUtils.installApk(CanvasSizeChangedEvent.getApkFilePath(resultInfo.versionName), context);
    }
    /**
     * Runs from the main-thread post in tryInstallOnForeground and tells the process listener
     * before the install call.
     */
    private void installOnActivity(Activity activity) {
        if (processListener != null) {
            processListener.onApkWillInstall();
        }
        CanvasSizeChangedEvent.installApk(activity);
    }
    /**
     * 取消升级，若正在下载则取消下载
     */
    @UiThread
    public void cancelDialog() {
        // Clearing active first means DownloadCallback drops every later event, including the
        // onCanceled caused by downloader.cancel. So this path never calls finishUpgrade or
        // notifies the download listeners.
        active = false;

        dismissDialog();
        if (state == STATE_DOWNLOADING) {
            new StringBuilder().append("UpgradeDialog-cancelDialog, id:").append(downloadId);
            downloader.cancel(downloadId);
            state = STATE_NOT_START;
        }
    }

    /**
     * This removes whichever callbacks are held, including install-on-foreground callbacks set up
     * by tryInstallOnForeground.
     */
    public final void dismissDialog() {
        if (activityCallbacks != null) {
            UpgradeGlobals.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks = null;
        }

        dismissDialogUI();
    }

    /**
     * Clearing currentActivity means a later onActivityPaused no longer matches and dismisses
     * nothing twice.
     */
    public final void dismissDialogUI() {
        if (dialogShowing) {
            dialogShowing = false;
            currentActivity = null;
            UpgradeDialogUI.dismissDialog();

            if (processListener != null) {
                processListener.onDialogDismiss();
            }
        }
    }

    /**
     * Each getter reads the manager's fields at call time, so the dialog sees the current state
     * and info rather than a snapshot.
     */
    public class DialogCallback implements UpgradeDialogUI.DialogInfo {
        @Override
        public int getType() {
            return state;
        }

        @Override
        public UpgradeViewProvider.UpgradeViewController getCallback() {
            return UpgradeManager.this;
        }

        @Override
        public UpgradeViewProvider getViewProvider() {
            return viewProvider;
        }

        @Override
        public UpgradeResultInfo getResultInfo() {
            return resultInfo;
        }
    }

    // 下载文件回调
    public class DownloadCallback implements DownloadFileListener {

        /**
         * Each downloader callback checks active on the calling thread and then posts its handler
         * to the main thread. A handler that was already queued still runs after finishUpgrade,
         * because the handlers do not check active again.
         */
        @Override
        public void onProgress(int progress) {
            if (!active) {
                return;
            }
            new StringBuilder().append("UpgradeDialog-DownListener:onProgress:").append(progress);
            mainHandler.post(() -> handleDownloadProgress(progress));
        }

        @Override
        public void onComplete() {
            if (!active) {
                return;
            }
            // This hint, carrying fileSize, is saved on the downloader's calling thread before any
            // handler is posted.
            CanvasSizeChangedEvent.InstallHintInfo hintInfo = new CanvasSizeChangedEvent.InstallHintInfo(
                    resultInfo.upgradeId, resultInfo.versionCode, resultInfo.versionName, System.currentTimeMillis(),
                    resultInfo.fileSize);
            CanvasSizeChangedEvent.saveInstallHintInfo(hintInfo);

            // 若是配置了前台安装，则此处需要回调tryInstallOnForeground
            if (!resultInfo.forceUpgrade && upgradeConfig.installBlockedActivities.size() > 0) {
                // Posted before handleFinishedDownload, so the install attempt runs first on the
                // main thread. In the other cases no install is triggered here, because
                // requestDownload passed isDownloadInstall as true.
                mainHandler.post(() -> tryInstallOnForeground());
            }

            mainHandler.post(() -> handleFinishedDownload());
        }

        @Override
        public void onCanceled() {
            if (!active) {
                return;
            }
            mainHandler.post(() -> handleCanceledDownload());
        }

        @Override
        public void onPaused() {
            if (!active) {
                return;
            }
            mainHandler.post(() -> handleDownloadPaused());
        }

        @Override
        public void onError(Throwable tr) {
            if (!active) {
                return;
            }
            new StringBuilder().append("UpgradeDialog-DownListener:onError:").append(tr.getMessage());
            mainHandler.post(() -> handleDownloadError());
        }

        /**
         * Resetting state to 0 lets startDownload run again. A forced upgrade stays active so the
         * download can be retried, and a non-forced one ends and shows a toast only if an activity
         * is available.
         */
        private void handleDownloadError() {
            state = STATE_NOT_START;
            List<UpgradeViewProvider.DownloadListener> list = new ArrayList<>(downloadListeners);
            for (UpgradeViewProvider.DownloadListener downloadListener : list) {
                downloadListener.onDownloadFinished(false);
            }
            if (!resultInfo.forceUpgrade) {

                finishUpgrade(7);
                Activity activity = UpgradeGlobals.getActivityProvider().getCurrentActivity();
                if (activity != null) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.apk_download_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * state is not changed here. For a forced upgrade the session stays active and state
         * remains 1.
         */
        private void handleDownloadPaused() {
            if (!resultInfo.forceUpgrade) {
                finishUpgrade(8);
            }
        }

        private void handleDownloadProgress(int progress) {
            List<UpgradeViewProvider.DownloadListener> list = new ArrayList<>(downloadListeners);
            for (UpgradeViewProvider.DownloadListener downloadListener : list) {
                downloadListener.onDownloadProcess(progress);
            }

            if (processListener != null) {
                processListener.onApkDownloadProgress(progress);
            }
        }

        /**
         * A forced upgrade stays active after success. Only a non-forced upgrade ends the session
         * here.
         */
        private void handleFinishedDownload() {
            state = STATE_DOWNLOAD_FINISHED;
            List<UpgradeViewProvider.DownloadListener> list = new ArrayList<>(downloadListeners);
            for (UpgradeViewProvider.DownloadListener downloadListener : list) {
                downloadListener.onDownloadFinished(true);
            }

            if (processListener != null) {
                processListener.onApkDownloadSucceeded();
            }

            if (!resultInfo.forceUpgrade) {
                finishUpgrade(0);
            }
        }

        /**
         * Same fan-out as the error path but without a toast. A forced upgrade stays active with
         * state back at 0.
         */
        private void handleCanceledDownload() {
            state = STATE_NOT_START;
            List<UpgradeViewProvider.DownloadListener> list = new ArrayList<>(downloadListeners);
            for (UpgradeViewProvider.DownloadListener downloadListener : list) {
                downloadListener.onDownloadFinished(false);
            }
            if (!resultInfo.forceUpgrade) {
                finishUpgrade(6);
            }
        }
    }
}
