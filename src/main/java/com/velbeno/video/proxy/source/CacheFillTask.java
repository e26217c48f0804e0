/*
 * Copies the part of a requested byte range that is not yet cached from a DataSource into a
 * CacheWriter. It records timing and length figures in the shared ProxyStats and reports the
 * outcome to a ProxyListener. fetch works out where the cached data ends and calls fetchRange,
 * which opens the source at that offset and writes chunks under a lock, so cancel() from another
 * thread stops writing between chunks.
 */
package com.velbeno.video.proxy.source;

import android.os.SystemClock;

import com.velbeno.utility.io.IoUtils;
import com.velbeno.video.proxy.ProxyListener;
import com.velbeno.video.proxy.ProxyStats;
import com.velbeno.video.proxy.RangeRequest;
import com.velbeno.video.proxy.cache.CacheWriter;
import com.velbeno.video.proxy.tools.ProxyCancelledException;

public class CacheFillTask {

    /**
     * Guards both the cancelled flag and each cache write, so a cancel takes effect before the
     * next chunk is written and never during one.
     */
    private final Object lock = new byte[0];
    private final DataSource source;
    private final CacheWriter cache;
    private final ProxyStats stats;
    private final ProxyListener listener;

    private boolean cancelled;

    public CacheFillTask(DataSource source, CacheWriter cache, ProxyStats stats, ProxyListener listener) {
        this.source = source;
        this.cache = cache;
        this.stats = stats;
        this.listener = listener;
    }

    /**
     * The cache is marked finished only when offset plus the bytes written equals a positive
     * total, e.g. 1000 + 9000 against a total of 10000.
     */
    private void fetchRange(long offset, long rangeEnd) {
        long bytesWritten = 0;

        try {
            stats.rangeStart = offset;

            ResponseInfo info = source.open(offset, rangeEnd);

            stats.totalLength = info.totalLength;
            stats.contentLength = info.contentLength;
            stats.signature = info.signature;

            cache.begin(info);

            byte[] buffer = new byte[1024 * 64];
            int readBytes;
            while ((readBytes = source.read(buffer)) != -1) {
                stats.bytesRead += readBytes;
                synchronized (lock) {
                    // Checked after the read but before the write, so a chunk read after cancel
                    // counts in bytesRead but never reaches the cache.
                    if (isCancelled()) {
                        throw new ProxyCancelledException("User Cancelled.");
                    }

                    cache.write(buffer, readBytes);

                    bytesWritten += readBytes;
                }
            }

            long total = info.totalLength;
            if (total > 0 && offset + bytesWritten == total) {
                cache.finish();
            }

            stats.contentLength = bytesWritten;
            stats.endTime = SystemClock.elapsedRealtime();

            listener.onSuccess(stats);
        } catch (Throwable e) {
            stats.endTime = SystemClock.elapsedRealtime();

            // An exception thrown after cancel() is reported as a cancel, not an error.
            if (isCancelled() || e instanceof ProxyCancelledException) {
                listener.onCancel(stats);
            } else {
                listener.onError(e, stats);
            }
        } finally {
            IoUtils.closeQuietly(source);

            // After any run, isCancelled returns true, so a later fetchRange on this instance
            // stops before writing its first chunk.
            synchronized (lock) {
                cancelled = true;
            }
        }
    }

    public void fetch(RangeRequest rangeRequest) {
        // Keeps the start time from the first call, so repeated fetches are timed from the first
        // one.
        if (stats.startTime <= 0) {
            stats.startTime = SystemClock.elapsedRealtime();
        }

        try {
            long cachedLength = cache.getCachedLength();

            // Resumes from the cached length, not from the request's start: with 4000 bytes cached
            // and end 10000, bytes 4000 to 10000 are fetched.
            long rangeStart = cachedLength;
            long rangeEnd = rangeRequest.end;

            if (!cache.isFinished() && rangeStart < rangeEnd) {
                fetchRange(rangeStart, rangeEnd);
            } else {
                stats.endTime = SystemClock.elapsedRealtime();
                listener.onSuccess(stats);
            }
        } catch (Throwable e) {
            // Catches failures from the cache queries here; fetchRange reports its own failures to
            // the listener.
            e.printStackTrace();
            listener.onError(e, stats);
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
