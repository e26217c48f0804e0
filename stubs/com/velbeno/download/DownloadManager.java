// Stand-in for the outside download SDK's manager (com.velbeno.download; no registry serves it).
// It really downloads with OkHttp: each task tries its URLs in order (retryTimes extra rounds),
// streams into a ".tmp" file beside the target and renames it on success. IMMEDIATE tasks get
// their own thread, others share a small queue. Callbacks run on the worker thread. Pre-download
// settings (speed limits, priorities) have no remote config here: they are empty/off.
package com.velbeno.download;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static volatile DownloadConfig sConfig;
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService queue = Executors.newFixedThreadPool(3);
    private final ExecutorService immediate = Executors.newCachedThreadPool();
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static void init(DownloadConfig config) {
        sConfig = config;
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public static DownloadConfig getConfig() {
        if (sConfig == null) {
            sConfig = new DownloadConfig.Builder().build();
        }
        return sConfig;
    }

    public static Context getContext() {
        return getConfig().context;
    }

    public static void registerBiz(String bizName, Object extra) {
        DownloadLogger.log(TAG, "registerBiz " + bizName);
    }

    public static Map<String, Integer> getBizTypeSpeedLimits() {
        return Collections.emptyMap();
    }

    public static Map<String, Integer> getBizTypePriorities() {
        return Collections.emptyMap();
    }

    public static List<Pair<String, Integer>> getUrlPriorityPatterns() {
        return Collections.emptyList();
    }

    public static boolean isSpeedLimitEnabled() {
        return false;
    }

    public static int getDefaultLimitSpeed() {
        return 0;
    }

    public static boolean isLowPhone() {
        return false;
    }

    /** Starts (or, for a task already running with the same id, joins) a download; returns its id. */
    public int start(DownloadTask.DownloadRequest request, DownloadListener listener) {
        String url = request.urls.isEmpty() ? "" : request.urls.get(0);
        int id = CanvasReadyEvent.getDownloadTaskId(url, request.getTargetFilePath());
        DownloadTask task = new DownloadTask(id, request, listener != null ? listener : new DownloadListener());
        if (tasks.putIfAbsent(id, task) != null) {
            return id;
        }
        ExecutorService executor =
                request.downloadTaskType == DownloadTask.DownloadTaskType.IMMEDIATE ? immediate : queue;
        executor.execute(() -> run(task));
        return id;
    }

    public void cancel(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            task.canceled = true;
        }
    }

    public void pause(int id) {
        DownloadTask task = tasks.get(id);
        if (task != null) {
            task.paused = true;
        }
    }

    public void releaseTask(int id) {
        tasks.remove(id);
    }

    private void run(DownloadTask task) {
        DownloadTask.DownloadRequest request = task.request;
        DownloadListener listener = task.listener;
        File target = new File(request.getTargetFilePath());
        try {
            listener.pending(task, 0, 0);
            listener.started(task);
            if (request.notForceReDownload && target.isFile() && target.length() > 0) {
                finish(task);
                return;
            }
            if (request.urls.isEmpty()) {
                throw new IOException("no url");
            }
            IOException last = null;
            for (int round = 0; round <= Math.max(0, request.retryTimes); round++) {
                for (String url : request.urls) {
                    try {
                        if (fetch(task, url, target)) {
                            finish(task);
                        }
                        return;
                    } catch (IOException e) {
                        last = e;
                        listener.warn(task);
                    }
                }
            }
            throw last;
        } catch (Throwable e) {
            tasks.remove(task.id);
            listener.error(task, e);
        }
    }

    private void finish(DownloadTask task) throws Throwable {
        task.listener.blockComplete(task);
        tasks.remove(task.id);
        task.listener.completed(task);
    }

    /** Returns false when the task was canceled or paused (its callback already given). */
    private boolean fetch(DownloadTask task, String url, File target) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : task.request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            task.listener.connected(task, response.header("ETag"), false, 0, total);
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File tmp = new File(target.getPath() + ".tmp");
            long soFar = 0;
            long lastReport = 0;
            long lastBytes = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (task.canceled || task.paused) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    soFar += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= task.request.progressCallbackIntervalMs) {
                        long elapsed = Math.max(1, now - lastReport);
                        task.speed = lastReport == 0 ? 0 : (soFar - lastBytes) * 1000 / elapsed;
                        lastReport = now;
                        lastBytes = soFar;
                        task.listener.progress(task, soFar, total);
                    }
                }
            }
            if (task.canceled || task.paused) {
                tmp.delete();
                tasks.remove(task.id);
                if (task.canceled) {
                    task.listener.canceled(task);
                } else {
                    task.listener.paused(task, soFar, total);
                }
                return false;
            }
            task.listener.progress(task, soFar, total < 0 ? soFar : total);
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                throw new IOException("cannot move download to " + target);
            }
            return true;
        }
    }
}
