// Stand-in for the Hodor download engine's resource task (outside code, not served). It downloads the
// first URL that answers, over plain HTTP(S) on a background thread, into expectSavePath (or the
// system temp folder under the cache key), retrying up to taskMaxRetryCount times per URL, and then
// reports the end state through the callback: 1 finished, 2 cancelled, 3 failed; while bytes arrive it
// reports state 0 (running) with progressBytes/totalBytes; an ended task also gets onCdnReport. Evict
// strategy is kept, not acted on.
package com.kwai.video.hodor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ResourceDownloadTask {
    public static final int STATE_RUNNING = 0;
    public static final int STATE_FINISHED = 1;
    public static final int STATE_CANCELLED = 2;
    public static final int STATE_FAILED = 3;

    /** What the engine reports about a task when its state changes. */
    public static class TaskInfo {
        public int taskState;
        public String cacheFilePath;
        public int errorCode;
        public String errorMsg;
        public long progressBytes;
        public long totalBytes;

        public long getProgressBytes() {
            return progressBytes;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public int getTaskState() {
            return taskState;
        }

        public String getCacheFilePath() {
            return cacheFilePath;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        /** Logs where the task's bytes came from: at warnPriority when it failed, else at priority. */
        public void debugPrintCdnInfo(int warnPriority, int priority, String tag) {
            android.util.Log.println(taskState == STATE_FAILED ? warnPriority : priority, tag,
                    "cdn: state=" + taskState + " file=" + cacheFilePath + " bytes=" + progressBytes + "/" + totalBytes
                            + (taskState == STATE_FAILED ? " error=" + errorCode + " " + errorMsg : ""));
        }

        /** Logs the task's state and progress at priority. */
        public void debugPrintProgressInfo(int priority, String tag) {
            android.util.Log.println(priority, tag, "progress: state=" + taskState + " " + progressBytes + "/" + totalBytes);
        }
    }

    public interface ResourceDownloadCallback {
        void onTaskStatusChanged(TaskInfo info);

        void onCdnReport(TaskInfo info);
    }

    private final String[] urls;
    private final Map<String, String> headers;
    private final String cacheKey;
    private volatile boolean cancelled;

    private int taskQosClass;
    private int maxSpeedKbps;
    private String expectSavePath;
    private String bizType;
    private boolean onlyDownloadUnderWifi;
    private int taskMaxRetryCount;
    private int evictStrategy;
    private ResourceDownloadCallback resourceDownloadCallback;

    public ResourceDownloadTask(String[] urls, Map<String, String> headers, String cacheKey) {
        this.urls = urls == null ? new String[0] : urls;
        this.headers = headers;
        this.cacheKey = cacheKey;
    }

    public ResourceDownloadTask(String url, Map<String, String> headers, String cacheKey) {
        this(new String[] {url}, headers, cacheKey);
    }

    /** The download speed cap the caller asks for (0: none); the stand-in keeps it with the task's settings. */
    public int getMaxSpeedKbps() {
        return maxSpeedKbps;
    }

    public void setMaxSpeedKbps(int maxSpeedKbps) {
        this.maxSpeedKbps = maxSpeedKbps;
    }

    public int getTaskQosClass() {
        return taskQosClass;
    }

    public void setTaskQosClass(int taskQosClass) {
        this.taskQosClass = taskQosClass;
    }

    public String getExpectSavePath() {
        return expectSavePath;
    }

    public void setExpectSavePath(String expectSavePath) {
        this.expectSavePath = expectSavePath;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isOnlyDownloadUnderWifi() {
        return onlyDownloadUnderWifi;
    }

    public void setOnlyDownloadUnderWifi(boolean onlyDownloadUnderWifi) {
        this.onlyDownloadUnderWifi = onlyDownloadUnderWifi;
    }

    public int getTaskMaxRetryCount() {
        return taskMaxRetryCount;
    }

    public void setTaskMaxRetryCount(int taskMaxRetryCount) {
        this.taskMaxRetryCount = taskMaxRetryCount;
    }

    public ResourceDownloadCallback getResourceDownloadCallback() {
        return resourceDownloadCallback;
    }

    public void setResourceDownloadCallback(ResourceDownloadCallback callback) {
        this.resourceDownloadCallback = callback;
    }

    public int getEvictStrategy() {
        return evictStrategy;
    }

    public void setEvictStrategy(int evictStrategy) {
        this.evictStrategy = evictStrategy;
    }

    public void abandon() {
        cancelled = true;
    }

    /** The name the download adapters use for abandon. */
    public void cancel() {
        abandon();
    }

    public void submit() {
        Thread worker = new Thread(this::run, "hodor-" + cacheKey);
        worker.setDaemon(true);
        worker.start();
    }

    private void run() {
        TaskInfo info = new TaskInfo();
        File target = new File(expectSavePath != null && !expectSavePath.isEmpty() ? expectSavePath
                : new File(System.getProperty("java.io.tmpdir"), String.valueOf(cacheKey.hashCode())).getPath());
        info.cacheFilePath = target.getPath();
        Exception last = null;
        for (String url : urls) {
            for (int attempt = 0; attempt <= Math.max(0, taskMaxRetryCount) && !cancelled; attempt++) {
                try {
                    fetch(url, target, info);
                    info.taskState = STATE_FINISHED;
                    report(info);
                    return;
                } catch (Exception e) {
                    last = e;
                }
            }
        }
        info.taskState = cancelled ? STATE_CANCELLED : STATE_FAILED;
        info.errorCode = -1;
        info.errorMsg = last == null ? "no url" : last.toString();
        report(info);
    }

    private void fetch(String url, File target, TaskInfo info) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                info.totalBytes = connection.getContentLengthLong();
                info.progressBytes = 0;
                while ((n = in.read(buffer)) > 0) {
                    if (cancelled) {
                        throw new java.io.IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    info.progressBytes += n;
                    info.taskState = STATE_RUNNING;
                    report(info);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void report(TaskInfo info) {
        ResourceDownloadCallback callback = resourceDownloadCallback;
        if (callback != null) {
            callback.onTaskStatusChanged(info);
            // An ended task also reports where its bytes came from.
            if (info.taskState != STATE_RUNNING) {
                callback.onCdnReport(info);
            }
        }
    }
}
