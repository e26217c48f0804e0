/*
 * Fills a cache writer from a DataSource for one proxy request. It records timing, lengths and
 * byte counts in a CacheReceipt and reports the outcome to a listener. run() decides whether any
 * bytes are needed. fetchRange() then opens the source at the cache's current length, appends each
 * read buffer to the cache, and marks the cache complete once the whole resource is stored.
 * cancel() may be called from another thread; it only sets a flag that the copy loop checks
 * between buffers.
 */
package com.velbeno.video.proxy.source;

import android.os.SystemClock;

import com.velbeno.utility.io.IOUtils;
import com.velbeno.video.proxy.CacheReceipt;
import com.velbeno.video.proxy.ProxyEventListener;
import com.velbeno.video.proxy.ProxyRequest;
import com.velbeno.video.proxy.cache.CacheWriter;
import com.velbeno.video.proxy.tools.ProxyCancelledException;

/**
 * 缓存拉取任务。负责从连接中拉取数据，然后写入到缓存文件中。可以被 {@link #cancel()}
 */
public class CacheFetchTask {
    private final DataSource source;
    private final CacheWriter cache;
    private final CacheReceipt info;
    private final ProxyEventListener listener;
    private final Object lock = new byte[0];
    private boolean cancelled;

    public CacheFetchTask(DataSource source,
                          CacheWriter cache,
                          CacheReceipt info,
                          ProxyEventListener listener) {
        this.source = source;
        this.cache = cache;
        this.info = info;
        this.listener = listener;
    }

    public void run(ProxyRequest request) {
        // startTime is set only when it is not yet positive, so a receipt passed in again keeps
        // its first start time.
        if (info.startTime <= 0) {
            info.startTime = SystemClock.elapsedRealtime();
        }
        try {
            long p = cache.length(); // 当前缓存文件长度
            long q = request.rangeEnd; // 本地代理请求的数据末尾
            // Example: the cache holds 1000 bytes and the request ends at 5000, so
            // fetchRange(1000, 5000) runs. A completed cache, or one already at least 5000 bytes
            // long, reports completion at once without opening the source.
            boolean cacheAvailable = !cache.isCompleted() && p < q;
            if (cacheAvailable) {
                fetchRange(p, q);
            } else {
                info.endTime = SystemClock.elapsedRealtime();
                listener.onCompleted(info);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            listener.onFailed(e, info);
        }
    }

    /**
     * 请求数据源，拉取数据，同时将读取的数据写入到缓存数据中
     *
     * @param p 起始位置
     * @param q 结束位置
     */
    private void fetchRange(long p, long q) {
        try {
            info.rangeStart = p;
            SourceResponse response = source.open(p, q); // 数据源 source 代表原始的数据源
            info.totalLength = response.totalLength;
            info.bodyLength = response.bodyLength;
            info.sourceKey = response.sourceKey;

            cache.saveResponse(response); // 将源响应信息交给缓存

            long bodyWriteCount = 0;
            long readCount = 0;
            byte[] buffer = new byte[65536];
            while ((readCount = source.read(buffer)) != -1) {
                info.readBytes += readCount;
                // The check and the append share the lock with cancel(), so once cancel() returns
                // no further buffer is appended.
                synchronized (lock) {
                    if (isCancelled()) {
                        throw new ProxyCancelledException("User Cancelled.");
                    }
                    // 将读取的原始数据保存到缓存数据中
                    cache.append(buffer, (int) readCount);
                    bodyWriteCount += readCount;
                }
            }
            // 数据已完整时标记缓存完成
            if (response.totalLength > 0 && (p + bodyWriteCount == response.totalLength)) {
                cache.complete();
            }
            info.bodyLength = bodyWriteCount;
            info.endTime = SystemClock.elapsedRealtime();
            listener.onCompleted(info);
        } catch (Throwable e) {
            info.endTime = SystemClock.elapsedRealtime();
            // Any error, of any type, raised after cancel() is reported as a cancellation rather
            // than a failure.
            if (isCancelled() || e instanceof ProxyCancelledException) {
                listener.onCancelled(info);
            } else {
                listener.onFailed(e, info);
            }
        } finally {
            IOUtils.closeQuietly(source);
            // The flag is set on every exit, so isCancelled() returns true once a fetch has ended,
            // whether it succeeded or not.
            synchronized (lock) {
                cancelled = true;
            }
        }
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }
}
