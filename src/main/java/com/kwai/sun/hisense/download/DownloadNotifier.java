/*
 * Draws and updates one custom-layout download notification per task id, posted under that id. All
 * tasks share a single builder and RemoteViews. Each show method rewrites the texts, progress bar,
 * icons and button of those views and then reposts with notify(task.getId()). The button's
 * PendingIntent broadcasts to DownloadNotificationManager's receiver. The clickIntent field keeps
 * the most recent button intent, so showProgress can attach it again after it rebuilds the views.
 * setupNotification must run first, because every other method uses the manager, builder and views
 * it creates.
 */
package com.kwai.sun.hisense.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadNotifier {

    /**
     * Animation frames picked by soFarBytes modulo 5, so the frame changes as bytes arrive.
     * Example: 1,048,577 % 5 = 2 picks icon_download_02. Entries 0 and 4 are the same drawable.
     */
    public static int[] DOWNLOADING_ICONS = {
            R.drawable.icon_download_04,
            R.drawable.icon_download_01,
            R.drawable.icon_download_02,
            R.drawable.icon_download_03,
            R.drawable.icon_download_04};

    public Context context;

    public String channelName = "DownloadNotification";


    public RemoteViews remoteViews;

    public NotificationManager notificationManager;

    public NotificationCompat.Builder builder;

    /**
     * Last button intent built by showCompleted, showError or showPauseOrResume; stays null until
     * one of them runs.
     */
    public PendingIntent clickIntent;

    public DownloadNotifier(Context context) {
        this.context = context;
        setupNotification();
    }

    public void cancelNotification(int taskId) {
        notificationManager.cancel(taskId);
    }

    /**
     * Channels exist only from API 26 (O) on; below that nothing is created. The channel has
     * default importance with lights, vibration and sound all turned off.
     */
    public final void createChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns null for a null task or an empty path. Otherwise builds an install broadcast
     * carrying the URL and the "_complete.apk" form of the path that completed() renames to. The
     * request code is the task id, and FLAG_UPDATE_CURRENT swaps the extras of a matching
     * PendingIntent that already exists.
     */
    public final PendingIntent createInstallIntent(BaseDownloadTask task) {
        PendingIntent pendingIntent = null;

        if (task != null && !TextUtils.isEmpty(task.getPath())) {
            String completeApkPath = DownloadNotificationManager.toCompleteApkPath(task.getPath());

            Intent installIntent = new Intent(DownloadNotificationManager.ACTION_INSTALL);
            installIntent.setClass(AppContextHolder.getContext(), DownloadNotificationManager.DownloadNotificationEventReceiver.class);
            installIntent.putExtra(DownloadNotificationManager.EXTRA_APK_URL, task.getUrl());
            installIntent.putExtra(DownloadNotificationManager.EXTRA_APK_PATH, TextUtils.isEmpty(completeApkPath) ? task.getPath() : completeApkPath);

            pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), task.getId(), installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return pendingIntent;
    }

    /**
     * A paused or failed task gets a resume intent; any other status gets pause. The extras carry
     * id, URL and target file path, which resumeDownloadTask needs to restart the same download.
     * task must be non-null.
     */
    public final PendingIntent createPauseResumeIntent(BaseDownloadTask task) {
        PendingIntent pendingIntent;
        Intent pauseIntent = new Intent(isStoppedStatus(task)
                ? DownloadNotificationManager.ACTION_RESUME
                : DownloadNotificationManager.ACTION_PAUSE);
        pauseIntent.setClass(AppContextHolder.getContext(), DownloadNotificationManager.DownloadNotificationEventReceiver.class);
        pauseIntent.putExtra(DownloadNotificationManager.EXTRA_TASK_ID, task.getId());
        pauseIntent.putExtra(DownloadNotificationManager.EXTRA_APK_URL, task.getUrl());
        pauseIntent.putExtra(DownloadNotificationManager.EXTRA_APK_PATH, task.getTargetFilePath());
        pendingIntent = PendingIntent.getBroadcast(AppContextHolder.getContext(), task.getId(), pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * The channel id and builder channel id are both the package name, so the builder posts into
     * the channel created here. notificationManager is assigned first because createChannel uses
     * it.
     */
    public final void setupNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(AppContextHolder.getContext().getPackageName(), channelName);

        builder = new NotificationCompat.Builder(context, AppContextHolder.getContext().getPackageName());
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_download_notification);


        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        remoteViews.setTextViewText(R.id.tv_download, AppContextHolder.getContext().getString(R.string.install));

        // setOnlyAlertOnce keeps the frequent reposts from alerting again after the first one;
        // setAutoCancel dismisses the notification when it is tapped.
        builder.setAutoCancel(true)
                .setSmallIcon(R.drawable.noti_icon_down)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContent(remoteViews)
                .setOnlyAlertOnce(true);
    }

    public final boolean isErrorStatus(BaseDownloadTask task) {
        return task.getStatus() == FileDownloadStatus.error;
    }

    public final boolean isPausedStatus(BaseDownloadTask task) {
        return task.getStatus() == FileDownloadStatus.paused;
    }

    /**
     * Error counts as stopped, so a failed task's button resumes, which is the retry path.
     */
    public final boolean isStoppedStatus(BaseDownloadTask task) {
        return isPausedStatus(task) || isErrorStatus(task);
    }

    /**
     * Sizes are shown in whole megabytes by integer division, for example 15,728,640 bytes → 15MB
     * and 10,000,000 → 9MB. The percentage is bytes × 100 / total, cast to int.
     */
    public void showCompleted(BaseDownloadTask task, String appName) {
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFarBytes = task.getSmallFileSoFarBytes();
        int totalBytes = task.getSmallFileTotalBytes();

        int soFarMBBytes = soFarBytes / 1024 / 1024;
        int totalMBBytes = totalBytes / 1024 / 1024;

        int progress = (int) (soFarBytes * 100f / totalBytes);

        String tvProgress = AppContextHolder.getContext().getString(R.string.complete_download);
        String installSrt = AppContextHolder.getContext().getString(R.string.install);


        String text = soFarMBBytes + "MB/" + totalMBBytes + "MB  " + tvProgress;
        remoteViews.setTextViewText(R.id.tv_progress, text);

        remoteViews.setTextViewText(R.id.tv_download, installSrt);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable);
        remoteViews.setProgressBar(R.id.pb_download, 100, progress, false);

        // The button now installs. createInstallIntent can return null for a task with no path,
        // and that null is stored in clickIntent.
        clickIntent = createInstallIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able);

        notificationManager.notify(task.getId(), builder.build());

        if (AppContextHolder.isDebuggable()) {
            new StringBuilder().append("notifyDownloadCompleted appName=").append(appName)
                    .append(" type=").append(task.getStatus()).append(" soFarBytes=")
                    .append(soFarBytes).append(" totalBytes=").append(totalBytes).append(" progress=")
                    .append(progress);
        }

    }


    /**
     * Same layout as the completed state, with the failed bar drawable and a retry label. Because
     * isStoppedStatus is true for an error, the button sends a resume intent.
     */
    public void showError(BaseDownloadTask task, String appName) {
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFarBytes = task.getSmallFileSoFarBytes();
        int totalBytes = task.getSmallFileTotalBytes();

        int soFarMBBytes = soFarBytes / 1024 / 1024;
        int totalMBBytes = totalBytes / 1024 / 1024;

        int progress = (int) (soFarBytes * 100f / totalBytes);

        String tvProgress = AppContextHolder.getContext().getString(R.string.fail_download);
        String retry = AppContextHolder.getContext().getString(R.string.retry);

        String text = soFarMBBytes + "MB/" + totalMBBytes + "MB  " + tvProgress;
        remoteViews.setTextViewText(R.id.tv_progress, text);

        remoteViews.setTextViewText(R.id.tv_download, retry);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);

        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_failed_drawable);
        remoteViews.setProgressBar(R.id.pb_download, 100, progress, false);
        clickIntent = createPauseResumeIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able);

        notificationManager.notify(task.getId(), builder.build());

        new StringBuilder().append("notifyDownloadError taskId").append(task.getId())
                .append("appName=").append(appName).append(" type=").append(task.getStatus());
    }

    /**
     * Changes only the button. A paused task shows the resume label, any other status the pause
     * label, and the intent matches through createPauseResumeIntent.
     */
    public void showPauseOrResume(BaseDownloadTask task, String appName) {
        String downloadText = AppContextHolder.getContext().getString(isPausedStatus(task) ? R.string.download_resume : R.string.download_pause);
        remoteViews.setTextViewText(R.id.tv_download, downloadText);
        clickIntent = createPauseResumeIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);

        notificationManager.notify(task.getId(), builder.build());

        new StringBuilder().append("notifyDownloadPauseOrResume taskId").append(task.getId())
                .append(" appName=").append(appName).append(" isPause=").append(isPausedStatus(task))
                .append(" downloadText=").append(downloadText);
    }

    /**
     * RemoteViews keeps a list of every action applied to it, so this method starts a fresh
     * instance and rebinds the builder. Without that the list would grow on every progress tick.
     * The other show methods then add to this instance.
     */
    public void showProgress(BaseDownloadTask task, String appName) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_download_notification);
        builder.setContent(remoteViews);
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFarBytes = task.getSmallFileSoFarBytes();
        int totalBytes = task.getSmallFileTotalBytes();

        int soFarMBBytes = soFarBytes / 1024 / 1024;
        int totalMBBytes = totalBytes / 1024 / 1024;

        String tvProgress = AppContextHolder.getContext().getString(R.string.downloading);
        String installSrt = AppContextHolder.getContext().getString(R.string.install);

        String text = soFarMBBytes + "MB/" + totalMBBytes + "MB  " + tvProgress;

        remoteViews.setTextViewText(R.id.tv_progress, text);

        remoteViews.setTextViewText(R.id.tv_download, installSrt);

        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable);

        // Example: 3 MB of 12 MB, 3,145,728 × 100 / 12,582,912, gives 25. With totalBytes 0 the
        // float result is NaN or Infinity, which the cast turns into 0 or Integer.MAX_VALUE.
        int progress = (int) (soFarBytes * 100f / totalBytes);

        remoteViews.setProgressBar(R.id.pb_download, 100, progress, false);
        remoteViews.setImageViewResource(R.id.downloading_iv, DOWNLOADING_ICONS[soFarBytes % DOWNLOADING_ICONS.length]);
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_disable);
        // While the download runs, the greyed button reuses the last stored intent. Before any
        // pause, error or completion it has none, and the button gets no click action.
        if (clickIntent != null) {
            remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        }

        notificationManager.notify(task.getId(), builder.build());
    }
}
