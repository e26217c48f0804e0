/*
 * Base for cache tasks: cancel() marks the task cancelled, interrupts and drops any worker thread
 * under lock, and then clears the running flag under a separate stateLock. release() cancels first
 * and then quietly closes the cache writer.
 */
package com.velbeno.video.proxy.source;

import android.util.Log;

import com.velbeno.utility.io.IOUtils;
import com.velbeno.video.proxy.cache.CacheWriter;

/**
 * 抽象的缓存任务。
 * <p>
 * 负责停止工作线程并释放缓存。
 */
public abstract class AbstractCacheTask {
    private Object lock = new Object();
    private Object stateLock = new Object();
    private DataSource source;
    private volatile Thread worker;
    private boolean cancelled;
    private CacheWriter cache;
    private boolean running;

    public void release() {
        // The worker is interrupted before the writer it may be writing to is closed.
        cancel();
        IOUtils.closeQuietly(cache);
    }

    public void cancel() {
        synchronized (lock) {
            Log.d("ProxyCache", "Shutdown proxy for " + source);
            cancelled = true;
            if (worker != null) {
                worker.interrupt();
            }
            worker = null;
        }
        clearRunning();
    }

    private void clearRunning() {
        synchronized (stateLock) {
            running = false;
        }
    }

    public boolean isRunning() {
        synchronized (stateLock) {
            return running;
        }
    }

}
