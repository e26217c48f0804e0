/*
 * Warms the video cache by reading the first part of a video through a local caching proxy on a
 * worker thread. start records the request and submits the task to an executor; it is ignored
 * while a run is active. run calls preload unless the task was cancelled first, then resets both
 * flags so the same object can be started again. preload sizes a byte budget from content length
 * and duration, reads until the budget or cancellation, and reports to the listener. A failed read
 * deletes the partial cache file. cancel sets the flag and disconnects the open connection on a
 * background scheduler.
 */
package com.zalmevik.feed.main.feed;

import com.danikula.videocache.HttpProxyCacheServer;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import scheduler.AppSchedulers;

public class FeedPreloadTask implements Runnable {
    /**
     * Byte budget for one preload. updatePreloadLength only ever raises it and never lowers it,
     * and the raised value carries over into later runs of the same object.
     */
    public long preloadLength = 157286L;

    public String feedId;

    public String url;

    /**
     * Start is dropped while this is true, and cancel is dropped while it is false; run clears it
     * at the end.
     */
    public volatile boolean running;

    public volatile boolean cancelled;

    public HttpProxyCacheServer proxyServer;

    public FeedPreloadTaskListener listener;

    public int durationMs;

    /**
     * Null until the first uncached preload opens a connection; each such run replaces the holder,
     * and it is not cleared afterwards.
     */
    public volatile AtomicReference<HttpURLConnection> connectionRef = null;

    /**
     * Error consumer for the disconnect subscription in cancel; it swallows any failure.
     */
    public static void ignoreError(Throwable e) throws Exception {

    }

    public void cancel() {
        if (!running) {
            return;
        }
        cancelled = true;

        // Disconnecting can end a read that is blocked in preload, which would otherwise see the
        // cancelled flag only between reads. The call runs off the caller's thread.
        if (connectionRef != null) {
            Observable.just(connectionRef)
                    .subscribeOn(AppSchedulers.background)
                    .subscribe(
                            FeedPreloadTask::disconnect2,
                            FeedPreloadTask::ignoreError
                    );
        }
    }

    /**
     * Takes a raw AtomicReference and does nothing when the holder or its connection is null.
     */
    public static void disconnect2(AtomicReference con2) throws Exception {
        if (con2 != null && con2.get() != null) {
            ((HttpURLConnection) con2.get()).disconnect();
        }
    }


    public void start(
            ExecutorService executorService,
            String feedId,
            String url,
            int durationMs,
            FeedPreloadTaskListener listener
    ) {
        // A second start while running keeps the first request; the new arguments are ignored.
        if (running) {
            return;
        }
        running = true;
        this.url = url;
        this.feedId = feedId;
        this.durationMs = durationMs;
        this.listener = listener;
        proxyServer = VideoCacheServerInstance.getProxy();
        executorService.submit(this);
    }

    @Override
    public void run() {
        if (!cancelled) {
            preload();
        }
        // Both flags are reset, so a cancel that arrived during this run does not stop the next
        // start.
        running = false;
        cancelled = false;
    }

    /**
     * Raises the budget to half a second of video at the estimated bitrate. Example: 10,000,000
     * bytes over 10,000 ms gives 80,000,000 / 10.0 = 8,000,000 bit/s, then 8,000,000 * 0.5 / 8 =
     * 500,000 bytes, which replaces 157,286. An unknown length of -1 or a durationMs of 0 yields
     * no positive bitrate, so the budget stays as it is.
     */
    public final void updatePreloadLength(final int contentLength) {
        int bitrate = 0;
        if (durationMs > 0) {
            bitrate = (int) ((contentLength * 8) / (durationMs / 1000.0));
        }

        if (bitrate > 0) {
            long newPreloadLength = (int) (bitrate * 0.5 / 8);
            if (newPreloadLength > preloadLength) {
                preloadLength = newPreloadLength;
            }
        }
    }

    public final void preload() {
        try {
            // Non-http URLs are skipped entirely, and the listener is not called.
            if (url.toLowerCase().startsWith("http")) {
                // When the proxy already holds the preloaded part, no request is made and no
                // callback fires.
                if (proxyServer.isPreloadCached(url)) {
                    // 已经预加载过了
                } else {
                    String proxyUrl = proxyServer.getProxyUrl(url);
                    URL urlit = new URL(proxyUrl);
                    connectionRef = new AtomicReference<>(
                            (HttpURLConnection) urlit.openConnection()
                    );
                    // A timeout throws and goes to the catch path, which counts it as a failure.
                    connectionRef.get().setConnectTimeout(1000);
                    connectionRef.get().setReadTimeout(1000 * 5);
                    int contentLength = connectionRef.get().getContentLength();
                    updatePreloadLength(contentLength);

                    InputStream in = new BufferedInputStream(connectionRef.get().getInputStream());
                    // Starting at -1 lets the check after the loop tell whether any bytes arrived:
                    // an empty stream leaves it at -1 and counts as failure.
                    int totalLength = -1;
                    byte[] data = new byte[8192];
                    int length;
                    while ((length = in.read(data)) != -1) {
                        totalLength += length;

                        // Reading stops once the budget is reached, so the proxy caches only that
                        // prefix.
                        if (cancelled || totalLength >= preloadLength) {
                            break;
                        }
                    }
                    // Success needs at least one byte read and no cancellation; a cancelled run
                    // takes the failure branch and loses its cached bytes.
                    if (totalLength != -1 && !cancelled) {
                        listener.loadSucceed(feedId, url);
                    } else {
                        // 预加载失败，删除缓存文件
                        File file = proxyServer.getCacheFile(url);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (listener != null) {
                            listener.loadFailed(feedId, url);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 异常结束预加载
            try {
                // Errors during cleanup are swallowed so the listener still receives loadFailed.
                File file = proxyServer.getCacheFile(url);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ignored) {
            }
            if (listener != null) {
                listener.loadFailed(feedId, url);
            }
        } finally {
            // Runs on every outcome: a full read, an early break or an exception.
            if (connectionRef != null && connectionRef.get() != null) {
                connectionRef.get().disconnect();
            }
        }
    }

    /**
     * Both callbacks are invoked on the executor thread that runs preload, not on the main thread.
     */
    public interface FeedPreloadTaskListener {
        void loadSucceed(String feedId, String url);

        void loadFailed(String feedId, String url);
    }
}
