/*
 * Tracks the stop state of a proxy worker. shutdown sets the request flag under one lock and
 * interrupts and forgets the worker thread. It then clears running under a separate stateLock,
 * which isRunning reads. release calls shutdown and then closes the cache writer.
 */
package com.velbeno.video.proxy.source;

import android.util.Log;

import com.velbeno.utility.io.IoUtils;
import com.velbeno.video.proxy.cache.CacheWriter;

public abstract class ProxyTask {

    private final Object lock = new Object();
    private final Object stateLock = new Object();

    private DataSource source;
    private CacheWriter cache;

    private boolean shutdownRequested;
    private boolean running;
    private volatile Thread workerThread;

    private void markStopped() {
        synchronized (stateLock) {
            running = false;
        }
    }

    public void release() {
        shutdown();
        // Closed after shutdown, so the worker has already been interrupted when its writer is
        // closed.
        IoUtils.closeQuietly(cache);
    }

    public void shutdown() {
        synchronized (lock) {
            Log.d("ProxyCache", "Shutdown proxy for " + source);

            shutdownRequested = true;

            if (workerThread != null) {
                workerThread.interrupt();
            }
            workerThread = null;
        }

        markStopped();
    }

    public boolean isRunning() {
        synchronized (stateLock) {
            return running;
        }
    }
}
