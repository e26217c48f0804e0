/*
 * Shows and updates a per-task download notification drawn from a custom RemoteViews layout,
 * posted under the task's f() value so each notify replaces that task's earlier notification. The
 * constructor sets up the channel, builder and first views; showDownloading redraws progress on
 * each call, while showPauseOrResume, showError and showComplete switch the button text, progress
 * background and click target. Button taps go out as broadcasts to
 * DownloadNotificationManager.DownloadNotificationEventReceiver, carrying either a pause or resume
 * action with task extras or an install intent. The builder, the views and the last click intent
 * are fields shared by every task this instance handles.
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

import com.kwai.module.component.common.utils.AppUtil;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.AppGlobals;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.velbeno.utility.Log;

/**
 * One builder serves every task. showDownloading starts from fresh views and puts back the last
 * click intent; the other show calls edit those shared views, so any text, background or click
 * intent that a call does not set is left as the previous call set it.
 */
public class DownloadNotificationManager2 {
    /**
     * Views the builder currently shows; showDownloading replaces them, and the other show methods
     * edit them in place.
     */
    private RemoteViews remoteViews;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Context context;
    /**
     * Last pause, resume or install target set by showPauseOrResume, showError or showComplete;
     * showDownloading reapplies it to its fresh views, and it can be null.
     */
    private PendingIntent clickIntent;

    private String tag = "DownloadNotification";

    public DownloadNotificationManager2(Context context) {
        this.context = context;
        initNotification();
    }

    /**
     * Frames picked by soFar modulo 5 in showDownloading, with slots 0 and 4 holding the same
     * drawable: soFar 7 gives slot 2 (icon_download_02), and soFar 9 gives slot 4
     * (icon_download_04).
     */
    private static int[] downloadIcons = new int[]{
            R.drawable.icon_download_04, R.drawable.icon_download_01, R.drawable.icon_download_02,
            R.drawable.icon_download_03, R.drawable.icon_download_04
    };

    /**
     * On Android O and later this registers a channel with lights, vibration and sound off; below
     * O it does nothing, since channels do not exist there.
     */
    private void createChannel(String channelId, String name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initNotification() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id is the app package name, the same id the builder below is bound to, so
        // every post goes to this silent channel.
        createChannel(GlobalData.app().getPackageName(), tag, NotificationManager.IMPORTANCE_DEFAULT);
        builder = new NotificationCompat.Builder(context, GlobalData.app().getPackageName());
        // These starting views show the small icon and the install label, giving a base to show
        // calls that edit the views rather than replace them.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_download_notification);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        remoteViews.setTextViewText(R.id.tv_download, GlobalData.app().getString(R.string.install));
        builder.c(true)
                .setSmallIcon(R.drawable.noti_icon_down)
                .c(0)
                .a(remoteViews)
                .b(true);
    }

    public void showDownloading(BaseDownloadTask task, String appName) {
        // The new views have to be handed to the builder before build, or the notification would
        // still render the previous views.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_download_notification);
        builder.a(remoteViews);
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFar = task.o();
        int total = task.q();
        // Percent reached, truncated: soFar 5,242,880 and total 20,971,520 give 25.
        int percent = (int) (soFar * 100.0F / total);

        // Whole megabytes by integer division: the pair above shows "5MB/20MB", and 1.5 MB shows
        // as 1MB.
        int currentMN = soFar / 1024 / 1024;
        int maxMN = total / 1024 / 1024;
        String downloading = GlobalData.app().getString(R.string.downloading);
        String install = GlobalData.app().getString(R.string.install);
        String stringBuilder = currentMN + "MB" + "/" + maxMN + "MB" + "  " + downloading;
        remoteViews.setTextViewText(R.id.tv_progress, stringBuilder);
        remoteViews.setTextViewText(R.id.tv_download, install);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable);
        remoteViews.setProgressBar(R.id.pb_download, 100, percent, false);
        // The frame follows soFar, so successive progress updates cycle the icon.
        remoteViews.setImageViewResource(R.id.downloading_iv, downloadIcons[soFar % downloadIcons.length]);
        // The button gets the disabled background and the click intent the last call set.
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_disable);
        if (clickIntent != null) {
            remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        }

        // Reusing task.f() as the id replaces this task's earlier notification instead of adding a
        // second one.
        notificationManager.notify(task.f(), builder.build());
    }

    public void showPauseOrResume(BaseDownloadTask task, String appName) {
        // The button offers the opposite of the current state: a task in state -2 gets the resume
        // label, any other state gets the pause label.
        boolean isPause = isPaused(task);

        String downloadText = GlobalData.app().getString(isPause ? R.string.download_resume : R.string.download_pause);

        remoteViews.setTextViewText(R.id.tv_download, downloadText);
        // Stored so the next showDownloading keeps this target on its rebuilt views.
        clickIntent = buildPauseResumeIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);

        notificationManager.notify(task.f(), builder.build());

        Log.d(tag, "notifyDownloadPauseOrResume taskId" + task.f()
                + " appName=" + appName + " isPause=" + isPause + " downloadText=" + downloadText);
    }

    public void showError(BaseDownloadTask task, String appName) {
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFar = task.o();
        int total = task.q();
        int percent = (int) (soFar * 100.0F / total);

        int currentMN = soFar / 1024 / 1024;
        int maxMN = total / 1024 / 1024;
        String errorText = GlobalData.app().getString(R.string.fail_download);
        String retry = GlobalData.app().getString(R.string.retry);
        String stringBuilder = currentMN + "MB" + "/" + maxMN + "MB" + "  " + errorText;
        remoteViews.setTextViewText(R.id.tv_progress, stringBuilder);
        remoteViews.setTextViewText(R.id.tv_download, retry);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        // Progress stays where the download stopped, drawn with the failed background;
        // showComplete and showDownloading put the normal background back.
        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_failed_drawable);
        remoteViews.setProgressBar(R.id.pb_download, 100, percent, false);

        // When task.t() is -1 or -2 this builds the resume broadcast, so tapping retry resumes; in
        // any other state it builds the pause one.
        clickIntent = buildPauseResumeIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able);

        notificationManager.notify(task.f(), builder.build());

        Log.d(tag, "notifyDownloadError taskId" + task.f() + "appName=" + appName + " type=" + task.t());
    }

    public void showComplete(BaseDownloadTask task, String appName) {
        remoteViews.setTextViewText(R.id.tv_app_name, appName);

        int soFar = task.o();
        int total = task.q();
        int percent = (int) (soFar * 100.0F / total);

        int currentMN = soFar / 1024 / 1024;
        int maxMN = total / 1024 / 1024;
        String completeDownload = GlobalData.app().getString(R.string.complete_download);
        String install = GlobalData.app().getString(R.string.install);
        String stringBuilder = currentMN + "MB" + "/" + maxMN + "MB" + "  " + completeDownload;
        remoteViews.setTextViewText(R.id.tv_progress, stringBuilder);
        remoteViews.setTextViewText(R.id.tv_download, install);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.notification_icon_small);
        // Resets the progress background that showError may have left on these shared views.
        remoteViews.setInt(R.id.pb_download, "setBackgroundResource", R.drawable.download_progress_drawable);
        remoteViews.setProgressBar(R.id.pb_download, 100, percent, false);

        // This is null when task.j() is empty or no install intent can be built for it.
        clickIntent = buildInstallIntent(task);
        remoteViews.setOnClickPendingIntent(R.id.tv_download, clickIntent);
        // The enabled background is set even when clickIntent is null.
        remoteViews.setInt(R.id.tv_download, "setBackgroundResource", R.drawable.background_notification_able);

        notificationManager.notify(task.f(), builder.build());
    }

    /**
     * True for the -2 and -1 states that isPaused and isError test; buildPauseResumeIntent uses it
     * to choose resume over pause.
     */
    private boolean isResumable(BaseDownloadTask task) {
        return isPaused(task) || isError(task);
    }

    private boolean isPaused(BaseDownloadTask task) {
        return task.t() == -2/*PAUSED*/;
    }

    private boolean isError(BaseDownloadTask task) {
        return task.t() == -1/*ERROR*/;
    }

    /**
     * The broadcast carries the task id, the g() value under the APK_URL key and the m() value
     * under the APK_PATH key, whichever action is chosen.
     */
    private PendingIntent buildPauseResumeIntent(BaseDownloadTask task) {
        final Intent intent;
        if (isResumable(task)) {
            intent = new Intent("download.intent.action.DOWNLOAD_RESUME");
        } else {
            intent = new Intent("download.intent.action.DOWNLOAD_PAUSE");
        }
        intent.setClass(AppGlobals.getContext(), DownloadNotificationManager.DownloadNotificationEventReceiver.class);
        intent.putExtra("download.intent.action.EXTRA_TASK_ID", task.f());
        intent.putExtra("down.intent.action.EXTRA_APK_URL", task.g());
        intent.putExtra("down.intent.action.EXTRA_APK_PATH", task.m());

        // Request code task.f() keeps one PendingIntent per task, and FLAG_UPDATE_CURRENT replaces
        // the extras of a matching earlier one instead of keeping stale values.
        return PendingIntent.getBroadcast(AppGlobals.getContext(), task.f(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns null when the task or its j() value is missing, or when AppUtil builds no install
     * intent from either path tried.
     */
    private PendingIntent buildInstallIntent(BaseDownloadTask task) {
        if (task == null || TextUtils.isEmpty(task.j())) {
            return null;
        }

        // Tries the path from toCompleteApkPath first and falls back to the raw j() value.
        String path = DownloadNotificationManager.toCompleteApkPath(task.j());
        Intent intent = AppUtil.getInstallIntent(AppGlobals.getContext(), path);
        if (intent == null) {
            intent = AppUtil.getInstallIntent(AppGlobals.getContext(), task.j());
        }
        if (intent == null) {
            return null;
        }
        // setClass points the install intent at the event receiver, so the tap reaches that
        // receiver as a broadcast.
        intent.setClass(AppGlobals.getContext(), DownloadNotificationManager.DownloadNotificationEventReceiver.class);
        intent.putExtra("down.intent.action.EXTRA_APK_URL", task.g());
        intent.putExtra("down.intent.action.EXTRA_APK_PATH", task.j());

        // Uses the same request code as buildPauseResumeIntent for this task, so the two
        // PendingIntents stay distinct only when their intents differ in action or another field
        // Android compares.
        return PendingIntent.getBroadcast(AppGlobals.getContext(), task.f(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Takes the id used with notify, which is the task's f() value.
     */
    public void cancel(int notificationId) {
        notificationManager.cancel(notificationId);
    }
}
