/*
 * Downloads lyric style font files with FileDownloader and keeps byte counts per file path so that
 * getTotalDownloadPercent can report a style's progress. startDownload tags each task with the
 * style id and attaches a listener from createDownloadListener. That listener sends pending and
 * progress to handleProgress, and paused, error and warn to handleFailure; on completion it passes
 * the file to FontFileHelper.importFontFile. Outcomes are posted on EventBus as
 * DownloadLyricStyleEvent (2 on success, 3 on failure) or DownloadLyricStyleProgressEvent, and are
 * also sent to the optional IFontDownloadListener.
 */
package com.kwai.sun.hisense.ui.editor.lyrics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricStyle;
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleEvent;
import com.kwai.sun.hisense.ui.imp.event.DownloadLyricStyleProgressEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.greenrobot.eventbus.EventBus;

import app.font.FontFileHelper;

import app.util8.AppContextHolder;

import app.progress.FileUtil2;

public class LyricsStyleDownloadManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile LyricsStyleDownloadManager instance;
    /**
     * Keyed by the task's download path; both maps drop an entry when its task succeeds or fails.
     */
    public final ConcurrentMap<String, Integer> totalSizes = new ConcurrentHashMap<>(32);
    public final ConcurrentMap<String, Integer> downloadedSizes = new ConcurrentHashMap<>(32);

    public LyricsStyleDownloadManager() {
        // Runs once through getInstance, setting up FileDownloader with the application context
        // before any task is created.
        FileDownloader.setup(AppContextHolder.getAppContext());
    }

    public final static LyricsStyleDownloadManager getInstance() {
        if (instance == null) {
            synchronized (LyricsStyleDownloadManager.class) {
                if (instance == null) {
                    instance = new LyricsStyleDownloadManager();

                }
            }
        }

        return instance;
    }

    public final FileDownloadListener createDownloadListener(final IFontDownloadListener extraListener, boolean useFontStyle) {

        return new FileDownloadListener() {
            @Override
            public void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                handleProgress(task, soFarBytes, totalBytes, extraListener);
            }

            @Override
            public void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                handleProgress(task, soFarBytes, totalBytes, extraListener);
            }

            @Override
            public void paused(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                handleFailure(task, "paused", extraListener);
            }

            @Override
            public void completed(final BaseDownloadTask task) {

                // startDownload's setTag(id) boxes the long, so this cast unboxes it back to the
                // style id.
                long id = (long) task.getTag();
                String fontResPath = task.getPath();
                String finalPath = FontFileHelper.importFontFile(id, task.getUrl(), fontResPath);
                // An empty path from the import counts as a failure, which deletes the downloaded
                // file.
                if (TextUtils.isEmpty(finalPath)) {
                    handleFailure(task, "unzip failed", extraListener);
                } else {
                    if (extraListener != null) {
                        extraListener.onSucceed(finalPath);
                    }

                    // The edit flag from startDownload arrives here as useFontStyle and is carried
                    // in the success event.
                    EventBus.getDefault().post(new DownloadLyricStyleEvent(id, 2, finalPath, useFontStyle));


                    totalSizes.remove(fontResPath);
                    downloadedSizes.remove(fontResPath);
                }
            }

            @Override
            public void error(final BaseDownloadTask task, Throwable e) {

                String message = e.getMessage();
                // When the outer exception has no message, the inner exception's message is used,
                // and toString is the last fallback, so the reported message is never empty.
                if (TextUtils.isEmpty(message) && e instanceof KwaiNetErrorException) {
                    message = ((KwaiNetErrorException) e).mInnerException.getMessage();
                }
                message = !TextUtils.isEmpty(message) ? message : e.toString();

                handleFailure(task, message, extraListener);
            }

            @Override
            public void warn(final BaseDownloadTask task) {

                handleFailure(task, "warn", extraListener);
            }
        };
    }

    public final void handleFailure(final BaseDownloadTask task, String errorMessage, IFontDownloadListener downloadListener) {

        String fontResPath = task.getPath();
        // On failure the partial file is deleted, a status-3 event is posted, the downloader's
        // record for the task is cleared and the byte counts are dropped; only then is the
        // listener told.
        FileUtil2.deleteFile(fontResPath);
        long id = (long) task.getTag();
        EventBus.getDefault().post(new DownloadLyricStyleEvent(id, 3));

        FileDownloader.getImpl().clear(task.getId(), fontResPath);

        totalSizes.remove(fontResPath);
        downloadedSizes.remove(fontResPath);

        if (downloadListener != null) {
            downloadListener.onFailed();
        }
    }

    public final void handleProgress(final BaseDownloadTask task, int soFarBytes, int totalBytes, IFontDownloadListener downloadListener) {
        long id = (long) task.getTag();

        totalSizes.put(task.getPath(), totalBytes);
        downloadedSizes.put(task.getPath(), soFarBytes);

        // This is a fraction, not a percentage: 512 of 2048 bytes gives 0.25. A total of 0 gives
        // NaN or Infinity.
        float percent = (soFarBytes * 1f) / totalBytes;
        EventBus.getDefault().post(new DownloadLyricStyleProgressEvent(id, percent));
        if (downloadListener != null) {
            downloadListener.onProgressed(percent);
        }
    }

    public int getTotalDownloadPercent(LyricStyle entity) {
        int percent = 0;
        if (entity != null && !TextUtils.isEmpty(entity.getDownloadUrl())) {
            // Passing false looks up the path without the download-time flag used in
            // startDownload.
            String fontResPath = FontFileHelper.getFontFilePath(entity.getId(), entity.getDownloadUrl(), false);

            Integer totalSize = totalSizes.get(fontResPath);
            if (totalSize != null && totalSize > 0) {
                Integer downloadSize = downloadedSizes.get(fontResPath);
                if (downloadSize != null) {
                    // For example, 1000 of 3000 bytes gives 33.33, which rounds to 33. The method
                    // returns 0 when there is no URL, no size is known or the total is not
                    // positive.
                    percent = Math.round((downloadSize * 100f) / totalSize);
                }
            }
        }

        return percent;
    }

    public void startDownload(long id, String url, @Nullable IFontDownloadListener downloadListener, boolean edit) {

        // A non-positive id or empty URL returns without starting a task or calling the listener.
        if ((id <= 0) || TextUtils.isEmpty(url)) {
            return;
        }
        String fontDownloadPath = FontFileHelper.getFontFilePath(id, url, true);
        FileDownloader.getImpl().create(url)
                .setPath(fontDownloadPath)
                .setTag(id)
                .addHeader("Connection", "close")
                .setListener(createDownloadListener(downloadListener, edit))
                .start();
    }

    /**
     * onProgressed receives the 0-to-1 fraction from handleProgress, and onSucceed receives the
     * path returned by the font import.
     */
    public interface IFontDownloadListener {
        void onProgressed(float progress);

        void onFailed();

        void onSucceed(@NonNull String finalPath);
    }
}
