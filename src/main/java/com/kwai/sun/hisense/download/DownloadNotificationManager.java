/*
 * Downloads an APK with the FileDownloader library and keeps a status notification in step with
 * each download through a shared DownloadNotifier. startDownload attaches a listener whose
 * progress, paused, error and completed callbacks each redraw the notification for that task. When
 * a download completes, the file is copied from its "_downloading.apk" name to a "_complete.apk"
 * name, the copy is handed to the installer, and the notification switches to an install button.
 * Taps on the notification buttons arrive as broadcasts in the nested receiver, which reads the
 * task id, URL and path extras and calls the pause, resume, cancel or install method on the lazily
 * created singleton.
 */
package com.kwai.sun.hisense.download;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.AppUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import app.util6.AppContextHolder;
import appflags.AppStateService;
import display.FileUtils2;
import app.progress.FileUtil2;
import service.ServiceLocator;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Process-wide singleton; its appName and notifier are shared by every download and every listener
 * callback it creates.
 */
public class DownloadNotificationManager {
    /**
     * Intent actions and extra keys shared with DownloadNotifier, which puts them on button
     * intents, and with the receiver below, which reads them back.
     */
    public static final String ACTION_PAUSE = "download.intent.action.DOWNLOAD_PAUSE";
    public static final String ACTION_RESUME = "download.intent.action.DOWNLOAD_RESUME";
    public static final String ACTION_CANCEL = "download.intent.action.DOWNLOAD_CANCEL";
    public static final String ACTION_INSTALL = "download.intent.action.DOWNLOAD_INSTALL";
    public static final String EXTRA_TASK_ID = "download.intent.action.EXTRA_TASK_ID";
    public static final String EXTRA_APK_URL = "down.intent.action.EXTRA_APK_URL";
    public static final String EXTRA_APK_PATH = "down.intent.action.EXTRA_APK_PATH";

    public static String TAG = "DownloadNotificationManager";

    public static DownloadNotificationManager instance;

    public String appName = "";
    public DownloadNotifier notifier;

    public static String getTag() {
        return TAG;
    }

    /**
     * Swaps the "_downloading.apk" marker for "_complete.apk", so "/upgrade/x_downloading.apk"
     * becomes "/upgrade/x_complete.apk". A path without the marker comes back unchanged, and
     * completed() then skips the copy. Null or empty input is returned as is.
     */
    public static String toCompleteApkPath(String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return apkPath;
        }

        return apkPath.replace("_downloading.apk", "_complete.apk");
    }

    /**
     * Builds the path in the "upgrade" data directory that the downloading path below turns into
     * after toCompleteApkPath; both take the same name, so the pair stays in step.
     */
    public static String getCompleteApkPath(String name) {
        return FileUtils2.getDataDirPath("upgrade") + "/hisense_"
                + name + "_complete.apk";
    }

    public static String getDownloadingApkPath(String name) {
        return FileUtils2.getDataDirPath("upgrade") + "/hisense_"
                + name + "_downloading.apk";
    }

    /**
     * Double-checked lazy creation. The first call builds the notifier and sets up FileDownloader,
     * and the receiver relies on that when it calls getInstance().
     */
    public static DownloadNotificationManager getInstance() {
        if (instance == null) {
            synchronized (DownloadNotificationManager.class) {
                if (instance == null) {
                    instance = new DownloadNotificationManager();
                }
            }
        }

        return instance;
    }

    /**
     * FileDownloader.setup must run before any FileDownloader.getImpl() call made by the methods
     * below.
     */
    public DownloadNotificationManager() {
        appName = AppContextHolder.getContext().getString(R.string.app_name);
        notifier = new DownloadNotifier(AppContextHolder.getContext());
        FileDownloader.setup(HisenseApplication.getInstance());
    }

    /**
     * Removes the task's notification and, when a path is given, asks FileDownloader to clear that
     * task's stored data for the path. With an empty path only the notification goes away.
     */
    public void cancelDownloadTask(int taskId, String apkUrl, String apkPath) {
        KwaiLog.t(TAG, "cancelDownloadTask taskId=" + taskId
                + " apkUrl=" + apkUrl + " apkPath=" + apkPath);

        notifier.cancelNotification(taskId);

        if (!TextUtils.isEmpty(apkPath)) {
            FileDownloader.getImpl().clear(taskId, apkPath);
        }
    }

    /**
     * Same app-state and install steps as the completed() callback, run on tap of the install
     * button. Nothing is installed when apkPath is empty.
     */
    public void installDownloadedApk(int taskId, String apkUrl, String apkPath) {
        KwaiLog.t(TAG, "resumeDownloadTask taskId=" + taskId
                + " apkUrl=" + apkUrl + " apkPath=" + apkPath);

        notifier.cancelNotification(taskId);

        if (!TextUtils.isEmpty(apkPath)) {
            ServiceLocator.INSTANCE.get(AppStateService.class).setActive(false);
            AppUtil.installApk(AppContextHolder.getContext(), apkPath);
        }
    }

    /**
     * Once FileDownloader has paused the task, its paused callback redraws the button as resume
     * through showPauseOrResume.
     */
    public void pauseDownloadTask(int taskId) {
        KwaiLog.t(TAG, "pauseDownloadTask taskId=" + taskId);

        FileDownloader.getImpl().pause(taskId);
    }

    /**
     * Resumes by starting a fresh download with the same URL and path. FileDownloader derives the
     * default task id from that pair, so the same id and notification are reused. Nothing happens
     * unless both values are non-empty.
     */
    public void resumeDownloadTask(int taskId, String apkUrl, String apkPath) {
        KwaiLog.t(TAG, "resumeDownloadTask taskId=" + taskId
                + " apkUrl=" + apkUrl + " apkPath=" + apkPath);

        if (!TextUtils.isEmpty(apkPath) && !TextUtils.isEmpty(apkUrl)) {
            startDownload(apkUrl, apkPath);
        }
    }

    /**
     * path is passed to create() as the download URL, and name to setPath() as the target file.
     * Returns the FileDownloader task id, or -1 without starting anything when either value is
     * empty.
     */
    public int startDownload(String path, String name) {

        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return -1;
        }

        int downloadId = FileDownloader.getImpl()
                .create(path)
                .setPath(name)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("blockComplete taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("completed taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }
                        File downloadingApkFile = new File(task.getPath());
                        boolean validFile = downloadingApkFile.exists();

                        if (validFile) {
                            String completeApkPath = toCompleteApkPath(task.getPath());
                            // Copies only when the marker was really replaced. A path without
                            // "_downloading.apk" maps to itself, and copying a file onto itself is
                            // avoided.
                            if (!TextUtils.isEmpty(completeApkPath) && !completeApkPath.equals(task.getPath())) {
                                ServiceLocator.INSTANCE.get(AppStateService.class).setActive(false);
                                try {
                                    // Overwrites any earlier "_complete.apk" with a 1024-byte
                                    // buffer. The downloading file is deleted only after a
                                    // successful copy.
                                    FilesKt.copyTo(new File(task.getPath()), new File(completeApkPath), true, 1024);
                                    FileUtil2.deleteFile(task.getPath());
                                    AppUtil.installApk(AppContextHolder.getContext(), completeApkPath);
                                } catch (Exception e) {
                                    // If the copy, delete or install throws, the installer is
                                    // pointed at the original downloading path instead.
                                    AppUtil.installApk(AppContextHolder.getContext(), task.getPath());

                                }
                            }
                        }

                        notifier.showCompleted(task, appName);
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("connected taskId=")
                                    .append(task.getId()).append(" etag=").append(etag)
                                    .append("isContinue=").append(isContinue).append(" soFarBytes=")
                                    .append(soFarBytes).append(" totalBytes=").append(totalBytes)
                                    .append(" status=").append(task.getStatus());
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("error taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }

                        notifier.showError(task, appName);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("paused taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }

                        notifier.showPauseOrResume(task, appName);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("pending taskId=").append(task.getId())
                                    .append(" soFarBytes=").append(soFarBytes).append(" totalBytes=")
                                    .append(totalBytes).append(" status=").append(task.getStatus());
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        //下载进度回调,可以在这边做进度条的更新
                        int progress = (int) (soFarBytes * 1.0f / totalBytes * 100);

                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("progress taskId:").append(task.getId())
                                    .append("soFarBytes:").append(soFarBytes).append(" totalBytes:")
                                    .append(totalBytes).append(" progress:").append(progress);
                        }
                        // Called on every progress tick. Each call rebuilds the whole notification
                        // view.
                        notifier.showProgress(task, appName);
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("retry taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        if (AppContextHolder.isDebuggable()) {
                            new StringBuilder().append("warn taskId=").append(task.getId())
                                    .append(" status=").append(task.getStatus());
                        }
                    }
                })
                .start();


        if (AppContextHolder.isDebuggable()) {
            new StringBuilder().append("startDownLoad taskId=")
                    .append(downloadId);
        }
        return downloadId;
    }


    /**
     * Receives the broadcasts sent by the notification buttons. AppWidgetProvider's own onReceive
     * only handles widget actions, so the download actions fall through to the dispatch below.
     */
    public static class DownloadNotificationEventReceiver extends AppWidgetProvider {

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            try {
                String action = intent.getAction();

                KwaiLog.t(DownloadNotificationManager.getTag() + "DownloadNotificationEventReceiver", "onReceive action=" + action);

                // A missing task id reads as 0.
                int taskId = intent.getIntExtra(EXTRA_TASK_ID, 0);
                String apkUrl = intent.getStringExtra(EXTRA_APK_URL);
                String apkPath = intent.getStringExtra(EXTRA_APK_PATH);

                // Any other action is ignored. Exceptions are caught and printed so a bad intent
                // cannot crash the receiver.
                if (ACTION_PAUSE.equals(action)) {
                    getInstance().pauseDownloadTask(taskId);
                } else if (ACTION_RESUME.equals(action)) {
                    getInstance().resumeDownloadTask(taskId, apkUrl, apkPath);
                } else if (ACTION_CANCEL.equals(action)) {
                    getInstance().cancelDownloadTask(taskId, apkUrl, apkPath);
                } else if (ACTION_INSTALL.equals(action)) {
                    getInstance().installDownloadedApk(taskId, apkUrl, apkPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
