/*
 * Turns one asynchronous download task into a blocking call. downloadSync starts the task with a
 * listener that forwards each callback to the caller's listener and sets two volatile flags, then
 * polls those flags from the calling thread until the task ends, the timeout runs out or the
 * thread is interrupted. The result is whether a completion callback arrived in time.
 */
package com.kwai.video.devicepersonabenchmark.download;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.devicepersona.DevicePersonaLog;
import com.kwai.video.downloader.config.DownloadConfig;
import com.kwai.video.downloader.downloader.BaseDownloadTask;
import com.kwai.video.downloader.downloader.DownloadListener;
import com.kwai.video.downloader.downloader.DownloadTask;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/*异步下载封装成同步*/
public class DPDownloader {

    public static final String TAG = "DPDownloader";

    /**
     * Static, so the download library is initialised once per process no matter how many
     * DPDownloader instances exist.
     */
    public static AtomicBoolean mIsDownloaderInited = new AtomicBoolean(false);

    /**
     * Written by download callbacks and read by the waiting thread, hence volatile.
     */
    public volatile boolean mDownloadCompeted = false;

    public volatile boolean mDownloadSuc = false;

    /**
     * Blocks the calling thread. A timeoutMS of zero or less waits until a callback ends the task.
     * Null URL, path or listener returns false without starting anything.
     */
    public boolean downloadSync(String resUrl, String resSaveDir, long timeoutMS,
            Context context, final DownloadListener listener) {
        if (PatchProxy.isSupport(DPDownloader.class)) {
            Object result = PatchProxy.apply(new Object[]{resUrl, resSaveDir, timeoutMS, context, listener}, this,
                    DPDownloader.class, "1");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        if ((resUrl == null) || (resSaveDir == null)) {
            return false;
        }

        if (listener == null) {
            return false;
        }

        // 下载器只初始化一次
        if (mIsDownloaderInited.compareAndSet(false, true)) {
            DownloadConfig.init(context);
        }
        // Reset on every call so an instance can be reused for another download.
        mDownloadCompeted = false;
        mDownloadSuc = false;
        final long historyMS = System.currentTimeMillis();
        // 构建下载的task
        DownloadTask task = new DownloadTask(resUrl, null, new LinkedHashMap<String, String>(), 
                null, resSaveDir, DownloadTask.DownloadType.FILE);
        task.setDownloadListener(new DownloadListener() {
            public void onProgress(BaseDownloadTask task, Long current, Long total) {
                if (PatchProxy.applyVoidThreeRefs(task, current, total, this, getClass(), "1")) {
                    return;
                }
                listener.onProgress(task, current, total);
                // Progress means the task is still running, so the loop keeps waiting.
                mDownloadCompeted = false;
            }

            public void onCompleted(BaseDownloadTask task, String downloadUrl, String filePath, String md5) {
                if (PatchProxy.applyVoidFourRefs(task, downloadUrl, filePath, md5, this, getClass(), "3")) {
                    return;
                }
                listener.onCompleted(task, downloadUrl, filePath, md5);
                mDownloadCompeted = true;
                mDownloadSuc = true;
            }

            public void onFailed(BaseDownloadTask task, String downloadUrl, String msg) {
                if (PatchProxy.applyVoidThreeRefs(task, downloadUrl, msg, this, getClass(), "2")) {
                    return;
                }
                listener.onFailed(task, downloadUrl, msg);
                // Failure and cancel end the wait but leave mDownloadSuc false.
                mDownloadCompeted = true;
            }

            public void onCancel(BaseDownloadTask task, String msg) {
                if (PatchProxy.applyVoidTwoRefs(task, msg, this, getClass(), "4")) {
                    return;
                }
                listener.onCancel(task, msg);
                mDownloadCompeted = true;
            }
        });
        task.setReportOrNot(false);
        task.start();
        // 不断检查线程状态和超时限制，看是否需要退出
        long waitingTime = 500; // 每次等待500ms后再检查
        // Sleeps at most 500 ms per round and never past the deadline: with a 1200 ms timeout it
        // sleeps 500, 500, then 200, and exits if no completion arrived.
        while (!mDownloadCompeted && (timeoutMS <= 0 || (System.currentTimeMillis() - historyMS) < timeoutMS)) {
            long waitedTime = System.currentTimeMillis() - historyMS;
            if (timeoutMS > 0) {
                long leftTime = timeoutMS - waitedTime;
                if (leftTime <= 0) { // 已经超时
                    DevicePersonaLog.i(TAG, "download " + resUrl + " timeout after " + timeoutMS);
                    break;
                }
                waitingTime = Math.min(500, leftTime);
            }
            try {
                Thread.sleep(waitingTime);
                DevicePersonaLog.i(TAG, "waitResForPerf Already waiting:" + waitedTime + "ms");
            } catch (InterruptedException e) {
                DevicePersonaLog.e(TAG, "waitResForPerf thread is interrupted.Exception:" + e);
                // Restores the interrupt flag so callers can still see it, then returns whatever
                // success state was reached.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Only onCompleted sets this true.
        return mDownloadSuc;
    }
}
