/*
 * Shows a download dialog for one image URL and runs the download through FileDownloader into a
 * timestamped file under the app cache. The listener sends progress to the progress ring, and
 * posts a DownloadPhotoEvent on EventBus with status 2 on success or status 3 on failure. A
 * finished file is then copied into the system album and scanned. Each running task is tracked in
 * two maps: url to local path, and local path to task id. cancelDownload uses them to clear a task
 * that is still running. The views must be bound by initViews, which the constructor does, before
 * startDownload or the show methods are called.
 */
package com.zalmevik.features.feed.main.feed.picfeed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.zalmevik.component.ui.imp.event.DownloadPhotoEvent;
import com.zalmevik.framework.common.ui.util.widget.DonutProgress;
import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.logger.KwaiLog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;

import app.util6.AppContextHolder;
import app.util6.SystemAlbumPathUtils;
import display.FileUtils2;
import download.DownloadFileUtils;
import media2.MediaStoreHelper;
import app.progress.FileUtil2;

public class PhotoDownloadDialog extends Dialog {
    public LinearLayout downloadingLayout;
    public LinearLayout errorLayout;
    public LinearLayout shareLayout;
    public DonutProgress progressView;
    public TextView cancelView;
    public TextView titleView;
    public TextView tipView;
    public TextView actionView;
    public LinearLayout shareButtonLayout;

    /**
     * The URL last passed to startDownload; the cancel button cancels only this one.
     */
    public String currentUrl;
    /**
     * Maps a local file path to the downloader task id. Entries are added after task.start() and
     * removed on completion, on failure or on cancel.
     */
    public final ConcurrentMap<String, Integer> downloadingTasks = new ConcurrentHashMap<>(32);
    /**
     * Maps a URL to the local path chosen for it. cancelDownload uses it to find the matching
     * entry in downloadingTasks.
     */
    private final ConcurrentMap<String, String> downloadingPaths = new ConcurrentHashMap<>(32);

    public Context context;

    public PhotoDownloadDialog(@NonNull Context context) {
        this(context, R.style.Theme_Dialog_Translucent);
    }

    public PhotoDownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Views are bound here, so every field above is set before any other method can run.
        initViews();
    }

    public final void initViews() {
        // When the PatchProxy hook handles the call it returns true, and the method skips its own
        // body; the other methods use the same guard.
        if (PatchProxy.applyVoid(null, this, PhotoDownloadDialog.class, "1")) {
            return;
        }
        setContentView(R.layout.feed_view_downloading);
        downloadingLayout = findView(R.id.ll_downloading);
        errorLayout =  findView(R.id.ll_error);
        shareLayout =  findView(R.id.ll_share);
        progressView =  findView(R.id.db_progress);
        cancelView =  findView(R.id.tv_cancel);
        titleView =  findView(R.id.tv_title);
        tipView =  findView(R.id.tv_tip);
        actionView =  findView(R.id.tv_action);
        shareButtonLayout = findView(R.id.ll_share_btn);

        // The cancel button both cancels the current download and closes the dialog, since back
        // and outside taps are blocked while downloading.
        cancelView.setOnClickListener(this::onCancelClicked);
    }

    /**
     * The result is cast without a check to whatever view type the caller assigns it to, so a
     * wrong id/type pair fails only at runtime.
     */
    public final <V extends View> V findView(@IdRes int viewId) {
        if (PatchProxy.isSupport(PhotoDownloadDialog.class)) {
            Object result = PatchProxy.applyOneRefs(viewId, this, PhotoDownloadDialog.class, "2");
            if (result != PatchProxyResult.class) {
                return (V) result;
            }
        }
        return findViewById(viewId);
    }

    public void startDownload(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, PhotoDownloadDialog.class, "3")) {
            return;
        }
        currentUrl = url;
        KwaiLog.c("detailDown", "startDownload " + url);
        showIfHidden();
        // The dialog cannot be dismissed by back or an outside tap while downloading; only the
        // cancel button closes it.
        setCancelable(false);
        downloadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);

        // On an empty path the dialog still shows the downloading layout, but no task is started
        // or recorded.
        String localePath = buildLocalPath(url);
        if (TextUtils.isEmpty(localePath)) {
            return;
        }
        BaseDownloadTask task = FileDownloader.getImpl()
                .create(url)
                .setPath(localePath)
                .setListener(new FileDownloadListener() {
                    // Pending and progress both go to onTaskProgress, so the ring updates before
                    // the first bytes arrive.
                    @Override
                    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, getClass(), "1")) {
                            return;
                        }
                        onTaskProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, getClass(), "2")) {
                            return;
                        }
                        onTaskProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    public void completed(BaseDownloadTask task) {
                        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "3")) {
                            return;
                        }
                        // The event and the album copy happen only if the file is really on disk.
                        // The downloadingTasks entry is removed in either case.
                        if (new File(task.getPath()).exists()) {
                            EventBus.getDefault().post(new DownloadPhotoEvent(task.getUrl(), 2));
                            saveToGallery(task.getPath());
                        }
                        downloadingTasks.remove(task.getPath());
                    }

                    @Override
                    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, getClass(), "4")) {
                            return;
                        }
                        // Pause and warn are handled as failures, with a fixed message, so the
                        // partial file is deleted and status 3 is posted.
                        onTaskFailed(task, "paused");
                    }

                    @Override
                    public void error(BaseDownloadTask task, Throwable e) {
                        if (PatchProxy.applyVoidTwoRefs(task, e, this, getClass(), "5")) {
                            return;
                        }
                        // The message falls back in order: the exception's own message, then the
                        // wrapped inner exception's message, then toString(), so onTaskFailed
                        // never gets an empty text from a message-less exception.
                        String errorMsg = e.getMessage();
                        if (TextUtils.isEmpty(errorMsg) && e instanceof KwaiNetErrorException) {
                            errorMsg = ((KwaiNetErrorException) e).mInnerException.getMessage();
                        }
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = e.toString();
                        }

                        onTaskFailed(task, errorMsg);
                    }

                    @Override
                    public void warn(BaseDownloadTask task) {
                        if (PatchProxy.applyVoidOneRefs(task, this, getClass(), "6")) {
                            return;
                        }
                        onTaskFailed(task, "warn");
                    }
                });
        // Both maps are filled only after start(), so cancelDownload called before this point
        // finds nothing to clear.
        task.start();
        downloadingTasks.put(localePath, task.getId());
        downloadingPaths.put(url, localePath);
    }

    public void dismissIfShowing() {
        if (PatchProxy.applyVoid(null, this, PhotoDownloadDialog.class, "5")) {
            return;
        }
        if (isShowing()) {
            this.dismiss();
        }
    }

    public final void showIfHidden() {
        if (PatchProxy.applyVoid(null, this, PhotoDownloadDialog.class, "4")) {
            return;
        }
        if (!isShowing()) {
            this.show();
        }
    }

    /**
     * Builds a new file path under the cache sub-folder feed_video, creating the folder if needed.
     * It returns an empty string when no cache path is available.
     */
    public final String buildLocalPath(String url) {
        Object result = PatchProxy.applyOneRefs(url, this, PhotoDownloadDialog.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        String path = FileUtils2.getCacheSubPath("feed_video");
        if (!TextUtils.isEmpty(path)) {
            File cacheDir = new File(path);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // A timestamp keeps each download's file name unique.
            String fileName = "IMG" + System.currentTimeMillis() + ((url.endsWith(".jpg") || url.endsWith(".png")) ? url.substring(url.lastIndexOf("/") + 1) : "imv_saved.jpg");
            // For a URL ending in /pic.png at time 1000 the name is IMG1000pic.png. For a URL
            // ending in .webp it is IMG1000imv_saved.jpg, since only .jpg and .png keep their own
            // name.
            File cacheFile = new File(cacheDir, fileName);
            return cacheFile.getAbsolutePath();
        }
        return "";
    }

    private void onActionClicked(View view) {
        dismiss();
    }

    /**
     * Uses currentUrl, so it cancels only the latest download started through this dialog.
     */
    private void onCancelClicked(View view) {
        cancelDownload(currentUrl);
        dismissIfShowing();
    }

    /**
     * Does nothing for an empty URL or one with no recorded path. The URL entry is removed first,
     * so a second cancel for the same URL returns early.
     */
    public void cancelDownload(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, PhotoDownloadDialog.class, "10")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String localPath = downloadingPaths.remove(url);
        if (localPath == null) {
            return;
        }
        if (downloadingTasks.containsKey(localPath)) {
            // Clears the downloader's task and file only when a task id is registered under the
            // path recorded for url.
            FileDownloader.getImpl().clear(downloadingTasks.get(localPath), localPath);
        }
        // The path entry is dropped even when no task id was stored under it.
        downloadingTasks.remove(localPath);
    }

    /**
     * Runs for pause, error and warn. It deletes the partial file, posts status 3 with the message
     * and the URL, then clears the downloader's record and the path entry.
     */
    public final void onTaskFailed(BaseDownloadTask task, String msg) {
        if (PatchProxy.applyVoidTwoRefs(task, msg, this, PhotoDownloadDialog.class, "11")) {
            return;
        }
        String path = task.getPath();
        FileUtil2.deleteFile(path);
        EventBus.getDefault().post(new DownloadPhotoEvent(task.getUrl(), 3, msg, task.getUrl()));
        FileDownloader.getImpl().clear(task.getId(), path);
        downloadingTasks.remove(task.getPath());
    }

    /**
     * Integer percent: sofar 512 of total 2048 gives 51200 / 2048 = 25. A total of 0 throws
     * ArithmeticException, which the catch drops, so the ring keeps its last value.
     */
    public final void onTaskProgress(BaseDownloadTask task, int sofar, int total) {
        if (PatchProxy.isSupport(PhotoDownloadDialog.class) && PatchProxy.applyVoidThreeRefs(task, sofar, total, this, PhotoDownloadDialog.class, "12")) {
            return;
        }
        try {
            float percent = sofar * 100 / total;
            showProgress((int) percent);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the cache file's name as the album file name. If that file already exists in the album
     * it is only re-scanned; otherwise the cache copy is moved there and then scanned.
     */
    public final void saveToGallery(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, PhotoDownloadDialog.class, "13")) {
            return;
        }
        String targetFileName = path.substring(path.lastIndexOf("/") + 1);
        File targetFile = SystemAlbumPathUtils.getAlbumFile(targetFileName);
        if (targetFile.exists()) {
            MediaStoreHelper.scanFile(AppContextHolder.getContext(), targetFile.getAbsolutePath());
        } else {
            try {
                File sourceFile = new File(path);
                // The source is deleted only after the copy returns without throwing; on any
                // exception the cache file stays and the trace is printed.
                FileUtil2.copyFile(sourceFile, targetFile);
                FileUtil2.deleteFile(sourceFile.getPath());
                MediaStoreHelper.scanFile(AppContextHolder.getContext(), targetFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Switches from the progress layout to the error layout and sets fixed title and action texts.
     * The action button closes the dialog, while back and outside taps stay blocked.
     */
    public void showError() {
        if (PatchProxy.applyVoid(null, this, PhotoDownloadDialog.class, "7")) {
            return;
        }
        setCancelable(false);
        downloadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);
        titleView.setText("下载失败");
        tipView.setVisibility(View.GONE);
        actionView.setText("取消");
        actionView.setOnClickListener(this::onActionClicked);
    }

    /**
     * Sets the ring's value and its label, for example 25 and "25%".
     */
    public void showProgress(int progress) {
        if (PatchProxy.isSupport(PhotoDownloadDialog.class) && PatchProxy.applyVoidOneRefs(progress, this, PhotoDownloadDialog.class, "8")) {
            return;
        }
        progressView.setProgress(progress);
        progressView.setText(progress + "%");
    }
}
